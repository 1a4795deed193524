/*
 * One custom lookup item that carries only its text, with a wire form and a printable form. The
 * encoding is that single string, read back the same way. As a data class, equality and hashing
 * follow the text, so two items with the same text compare equal. print gives the header, an
 * indented "text = " line and a closing parenthesis that the caller ends.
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
 * One item of a custom lookup.
 */
data class CompletionItem (
    val text: String
) : IPrintable {
    //companion

    companion object : IMarshaller<CompletionItem> {
        override val _type: KClass<CompletionItem> = CompletionItem::class

        /**
         * Fields are read in the order write emits them: text.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CompletionItem  {
            val text = buffer.readString()
            return CompletionItem(text)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CompletionItem)  {
            buffer.writeString(value.text)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CompletionItem (")
        printer.indent {
            print("text = "); text.print(printer); println()
        }
        printer.print(")")
    }
}
