/*
 * Carries one extra code lens action as a pair of strings, with a wire form and a printable form.
 * The companion is the marshaller: write sends actionId and then text. read takes them back in
 * that same order, so the two must change together. Both fields are strings, so if only one side
 * swapped them, the values would be exchanged silently rather than fail. Being a data class, two
 * actions with the same id and text are equal.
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
 * An extra action offered beside a code lens entry.
 */
data class CodeLensEntryExtraActionModel (
    val actionId: String,
    val text: String
) : IPrintable {
    //companion

    companion object : IMarshaller<CodeLensEntryExtraActionModel> {
        override val _type: KClass<CodeLensEntryExtraActionModel> = CodeLensEntryExtraActionModel::class

        /**
         * Fields are read in the order write emits them: actionId, text.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensEntryExtraActionModel  {
            val actionId = buffer.readString()
            val text = buffer.readString()
            return CodeLensEntryExtraActionModel(actionId, text)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensEntryExtraActionModel)  {
            buffer.writeString(value.actionId)
            buffer.writeString(value.text)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeLensEntryExtraActionModel (")
        printer.indent {
            print("actionId = "); actionId.print(printer); println()
            print("text = "); text.print(printer); println()
        }
        // The closing parenthesis gets no line break, so whatever prints this value ends the line.
        printer.print(")")
    }
}
