/*
 * Turns an int from the buffer back into a ContentAlignmentKind by its position in the enum's
 * values, and throws for any ordinal outside that range.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

/**
 * Reads a [ContentAlignmentKind] value stored as its ordinal.
 */
class ContentAlignmentKindSerializerReader : (SerializationCtx, AbstractBuffer) -> Any{
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer): Any {
        val ordinal = stream.readInt()
        val values = ContentAlignmentKind.values()
        // Both a negative ordinal and one past lastIndex fail here instead of returning null.
        if (ordinal in 0..values.lastIndex)
            return values[ordinal]
        else
            throw IllegalArgumentException("'${ordinal}' not in range of ${ContentAlignmentKind::class.simpleName} values: [0..${values.lastIndex}]")
    }
}
