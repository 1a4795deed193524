/*
 * Holds a pair of Int offsets with a marshaller that writes startOffset and then endOffset as two
 * ints, and reads them back in that same order. LiveTemplateVariableModel uses this class for
 * every element of its ranges list. Nothing here checks that endOffset is not below startOffset,
 * so any pair is carried through unchanged.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class LiveTemplateVariableRangeModel (
    val startOffset: Int,
    val endOffset: Int
) : IPrintable {
    //companion
    
    companion object : IMarshaller<LiveTemplateVariableRangeModel> {
        override val _type: KClass<LiveTemplateVariableRangeModel> = LiveTemplateVariableRangeModel::class
        
        /**
         * The two reads must follow write's order. Swapping them would exchange start and end for
         * every range.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LiveTemplateVariableRangeModel  {
            val startOffset = buffer.readInt()
            val endOffset = buffer.readInt()
            return LiveTemplateVariableRangeModel(startOffset, endOffset)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LiveTemplateVariableRangeModel)  {
            buffer.writeInt(value.startOffset)
            buffer.writeInt(value.endOffset)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Requires the exact same class before the fields are compared.
        if (other == null || other::class != this::class) return false
        
        other as LiveTemplateVariableRangeModel
        
        // Two ranges are equal only when both offsets match.
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        // Because an Int hashes to its own value, a range of 2 to 5 gives (0*31+2)*31+5 = 67. A
        // range of 5 to 2 gives 160, so swapped offsets usually hash differently.
        __r = __r*31 + startOffset.hashCode()
        __r = __r*31 + endOffset.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter) {
        // Uses the same layout as the variable model, so a range nested in its ranges list prints
        // as an indented block.
        printer.println("LiveTemplateVariableRangeModel (")
        printer.indent {
            print("startOffset = "); startOffset.print(printer); println()
            print("endOffset = "); endOffset.print(printer); println()
        }
        printer.print(")")
    }
}
