/*
 * Holds the two ids sent when an extra code lens action is clicked, with a wire form and a
 * printable form. write sends providerId and then actionId as strings, and read takes them back in
 * that order. Both are strings, so a change of order on one side only would silently exchange the
 * ids instead of failing. Being a data class, two arguments with the same pair of ids are equal
 * and hash alike.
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
 * Sent when an extra action of a code lens is clicked.
 */
data class CodeLensExtraActionClickedArguments (
    val providerId: String,
    val actionId: String
) : IPrintable {
    //companion

    companion object : IMarshaller<CodeLensExtraActionClickedArguments> {
        override val _type: KClass<CodeLensExtraActionClickedArguments> = CodeLensExtraActionClickedArguments::class

        /**
         * Fields are read in the order write emits them: providerId, actionId.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensExtraActionClickedArguments  {
            val providerId = buffer.readString()
            val actionId = buffer.readString()
            return CodeLensExtraActionClickedArguments(providerId, actionId)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensExtraActionClickedArguments)  {
            buffer.writeString(value.providerId)
            buffer.writeString(value.actionId)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Prints the class name, then each id on its own indented line, then a closing parenthesis
        // with no line break after it.
        printer.println("CodeLensExtraActionClickedArguments (")
        printer.indent {
            print("providerId = "); providerId.print(printer); println()
            print("actionId = "); actionId.print(printer); println()
        }
        printer.print(")")
    }
}
