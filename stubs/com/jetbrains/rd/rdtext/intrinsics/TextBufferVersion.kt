// Stand-in for the protocol framework's text buffer version, written for this project; not the
// framework itself.
package com.jetbrains.rd.rdtext.intrinsics

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/** The count of changes made to a text buffer on each of the two sides. */
data class TextBufferVersion(val master: Int, val slave: Int)

object TextBufferVersionMarshaller : IMarshaller<TextBufferVersion> {
    override val _type: KClass<*> = TextBufferVersion::class
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = TextBufferVersion(buffer.readInt(), buffer.readInt())
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: TextBufferVersion) {
        buffer.writeInt(value.master)
        buffer.writeInt(value.slave)
    }
}
