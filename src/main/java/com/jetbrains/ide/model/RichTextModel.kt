/*
 * Carries one text string over the protocol: write emits it, read builds a new instance from it,
 * and print shows it as an indented block. Equality and hashing follow the text, as for any data
 * class.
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
 * A text to be shown, as one string.
 */
data class RichTextModel (
    val text: String
) : IPrintable {
    //companion

    companion object : IMarshaller<RichTextModel> {
        override val _type: KClass<RichTextModel> = RichTextModel::class

        /**
         * Fields are read in the order write emits them: text.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RichTextModel  {
            // The type of text is non-null, so the string written and read here is never null. Any
            // change to its type must be made in read and write together.
            val text = buffer.readString()
            return RichTextModel(text)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RichTextModel)  {
            buffer.writeString(value.text)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RichTextModel (")
        printer.indent {
            print("text = "); text.print(printer); println()
        }
        printer.print(")")
    }
}
