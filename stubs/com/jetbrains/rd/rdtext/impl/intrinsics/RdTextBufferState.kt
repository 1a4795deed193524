// Stand-in for the protocol framework's text buffer state, written for this project; not the
// framework itself.
package com.jetbrains.rd.rdtext.impl.intrinsics

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

/** The document text that a text buffer holds; written as that text. */
class RdTextBufferState {
    var text = ""

    companion object {
        fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdTextBufferState().apply { text = buffer.readString() }
        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdTextBufferState) = buffer.writeString(value.text)
    }
}
