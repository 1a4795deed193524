/*
 * Encodes an enum as its Int ordinal; the cast throws ClassCastException if v is not an enum.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class LineMarkerPositionWriter : (SerializationCtx, AbstractBuffer, Any) -> Unit {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer, v: Any) {
        stream.writeInt((v as Enum<*>).ordinal)
    }
}
