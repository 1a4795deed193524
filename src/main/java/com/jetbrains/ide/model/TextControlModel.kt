/*
 * Carries a text control's caret offset over the protocol as one int and prints it as an indented
 * block. Equality and hashing follow the offset, as for any data class.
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
 * A text control showing a document.
 */
data class TextControlModel (
    val caretOffset: Int
) : IPrintable {
    //companion

    companion object : IMarshaller<TextControlModel> {
        override val _type: KClass<TextControlModel> = TextControlModel::class

        /**
         * Fields are read in the order write emits them: caretOffset.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): TextControlModel  {
            // This int is the whole payload, so write must emit exactly one int for the stream to
            // stay aligned. For example, a caret written as 42 reads back as 42.
            val caretOffset = buffer.readInt()
            return TextControlModel(caretOffset)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: TextControlModel)  {
            buffer.writeInt(value.caretOffset)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("TextControlModel (")
        printer.indent {
            print("caretOffset = "); caretOffset.print(printer); println()
        }
        printer.print(")")
    }
}
