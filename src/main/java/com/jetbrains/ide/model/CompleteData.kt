/*
 * Chooses the lookup item to complete with by its int index, with a wire form and a printable
 * form. The encoding is just that one int. Nothing here checks the index against the number of
 * items or rejects a negative value, so any int goes through. As a data class, two values with the
 * same index are equal. print gives the header, an indented itemIndex line and the closing
 * parenthesis.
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
 * The lookup item chosen to complete with.
 */
data class CompleteData (
    val itemIndex: Int
) : IPrintable {
    //companion

    companion object : IMarshaller<CompleteData> {
        override val _type: KClass<CompleteData> = CompleteData::class

        /**
         * Fields are read in the order write emits them: itemIndex.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CompleteData  {
            val itemIndex = buffer.readInt()
            return CompleteData(itemIndex)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CompleteData)  {
            buffer.writeInt(value.itemIndex)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CompleteData (")
        printer.indent {
            print("itemIndex = "); itemIndex.print(printer); println()
        }
        printer.print(")")
    }
}
