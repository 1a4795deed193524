/*
 * Carries a pair of document offsets over the protocol as two ints, which are read back in the
 * order they were written, and prints them as an indented block. Because this is a data class,
 * equality and hashing come from both offsets.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * A range of a document, from its start offset to its end offset.
 */
data class RdTextRange (
    val startOffset: Int,
    val endOffset: Int
) : IPrintable {
    //companion

    companion object : IMarshaller<RdTextRange> {
        override val _type: KClass<RdTextRange> = RdTextRange::class

        /**
         * Fields are read in the order write emits them: startOffset, endOffset.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdTextRange  {
            val startOffset = buffer.readInt()
            // Both values are ints, so a swapped read order would not fail but would exchange the
            // offsets. For example, a range written as (10, 25) must read back with startOffset 10
            // and endOffset 25.
            val endOffset = buffer.readInt()
            return RdTextRange(startOffset, endOffset)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdTextRange)  {
            buffer.writeInt(value.startOffset)
            buffer.writeInt(value.endOffset)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdTextRange (")
        printer.indent {
            print("startOffset = "); startOffset.print(printer); println()
            print("endOffset = "); endOffset.print(printer); println()
        }
        printer.print(")")
    }
}
