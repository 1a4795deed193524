/*
 * Decodes a BeIntercellSpacing from an Int ordinal and rejects any ordinal outside the enum's
 * index range.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

/** Reads a [BeIntercellSpacing] value stored as its ordinal. */
class BeIntercellSpacingReader : Function2<SerializationCtx, AbstractBuffer, Any>  {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer): Any {
        val ordinal = stream.readInt()
        val values = BeIntercellSpacing.values()
        // If the enum had three constants, the valid range would be 0..2, and reading 3 or -1
        // would throw IllegalArgumentException.
        require(ordinal in 0..values.lastIndex) {
            "'$ordinal' not in range of ${BeIntercellSpacing::class.simpleName} values: [0..${values.lastIndex}]"
        }
        return values[ordinal]
    }
    
}
