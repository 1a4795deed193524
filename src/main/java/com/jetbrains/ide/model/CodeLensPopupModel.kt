/*
 * Describes a code lens popup: the id of its provider and the list of extra actions it offers,
 * with a wire form and a printable form. Each action is written and read through
 * CodeLensEntryExtraActionModel's own marshaller. So the popup's body is the provider id followed
 * by the actions' encodings, and any change to the action's layout changes this one too. Element
 * order is kept both ways, and an empty list is written and read like any other.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The popup of a code lens, with the actions it offers.
 */
data class CodeLensPopupModel (
    val providerId: String,
    val actions: List<CodeLensEntryExtraActionModel>
) : IPrintable {
    //companion

    companion object : IMarshaller<CodeLensPopupModel> {
        override val _type: KClass<CodeLensPopupModel> = CodeLensPopupModel::class

        /**
         * Fields are read in the order write emits them: providerId, actions.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensPopupModel  {
            val providerId = buffer.readString()
            val actions = buffer.readList { CodeLensEntryExtraActionModel.read(ctx, buffer) }
            return CodeLensPopupModel(providerId, actions)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensPopupModel)  {
            buffer.writeString(value.providerId)
            // Each action goes through the same ctx and buffer, so its bytes follow providerId
            // directly in the stream.
            buffer.writeList(value.actions) { v -> CodeLensEntryExtraActionModel.write(ctx, buffer, v) }
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeLensPopupModel (")
        printer.indent {
            print("providerId = "); providerId.print(printer); println()
            print("actions = "); actions.print(printer); println()
        }
        printer.print(")")
    }
}
