/*
 * Decodes a LineMarkerPosition from its Int ordinal and rejects any value outside 0..lastIndex
 * with IllegalArgumentException; it uses the same check as the marshaller's read.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class LineMarkerPositionReader : (SerializationCtx, AbstractBuffer) -> Any {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer): Any {
        val values = LineMarkerPosition.values()
        val ordinal = stream.readInt()
        if (ordinal < 0 || ordinal > values.lastIndex) throw IllegalArgumentException("'" + ordinal.toString() +  "' not in range of " + LineMarkerPosition::class.simpleName + " values: [" + 0 + ".." + values.lastIndex + "]")
        return values[ordinal]
    }
}
