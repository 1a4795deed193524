/*
 * Writes any enum value as its ordinal int, so the reader must list the constants in the same
 * order.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

/**
 * Writes an enum value as its ordinal.
 */
class ContentAlignmentKindSerializerWriter : (SerializationCtx, AbstractBuffer, Any) -> Unit {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer, v: Any) {
        v as Enum<*>
        stream.writeInt(v.ordinal)
    }
}
