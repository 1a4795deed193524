/*
 * Holds the id of the provider whose code lens was clicked, with a wire form and a printable form.
 * read takes the single string that write emits, so the whole encoding is providerId. Being a data
 * class, equality and hashing follow that one id, so two clicks on the same provider give equal
 * values.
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
 * Sent when a code lens of a provider is clicked.
 */
data class CodeLensProviderClickedArguments (
    val providerId: String
) : IPrintable {
    //companion

    companion object : IMarshaller<CodeLensProviderClickedArguments> {
        override val _type: KClass<CodeLensProviderClickedArguments> = CodeLensProviderClickedArguments::class

        /**
         * Fields are read in the order write emits them: providerId.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensProviderClickedArguments  {
            val providerId = buffer.readString()
            return CodeLensProviderClickedArguments(providerId)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensProviderClickedArguments)  {
            buffer.writeString(value.providerId)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // The output is the class name, then an indented "providerId = " line, then a closing
        // parenthesis left open for the caller to end the line.
        printer.println("CodeLensProviderClickedArguments (")
        printer.indent {
            print("providerId = "); providerId.print(printer); println()
        }
        printer.print(")")
    }
}
