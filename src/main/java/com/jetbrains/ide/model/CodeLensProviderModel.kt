/*
 * Describes a code lens provider: its id, its display name, its default anchor and its orderings
 * against other providers, with a wire form and a printable form. The two strings go straight to
 * the buffer. The anchor goes through CodeLensAnchorKind.marshaller. Each ordering is written
 * polymorphically, so its concrete kind travels with it. read mirrors write step by step, so the
 * four steps must keep the same order on both sides.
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
 * A provider of code lenses: where its lenses stand by default, and how they are ordered against
 * the lenses of other providers.
 */
data class CodeLensProviderModel (
    val id: String,
    val displayName: String,
    val defaultAnchor: CodeLensAnchorKind,
    val relativeOrderings: List<CodeLensRelativeOrdering>
) : IPrintable {
    //companion

    companion object : IMarshaller<CodeLensProviderModel> {
        override val _type: KClass<CodeLensProviderModel> = CodeLensProviderModel::class

        /**
         * Fields are read in the order write emits them: id, displayName, defaultAnchor,
         * relativeOrderings.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensProviderModel  {
            val id = buffer.readString()
            val displayName = buffer.readString()
            val defaultAnchor = CodeLensAnchorKind.marshaller.read(ctx, buffer)
            // Reading against the abstract CodeLensRelativeOrdering lets a kind this side does not
            // know come back through its readUnknownInstance. It arrives as a
            // CodeLensRelativeOrdering_Unknown holding the raw bytes, instead of stopping the read
            // of the whole provider.
            val relativeOrderings = buffer.readList { ctx.serializers.readPolymorphic(ctx, buffer, CodeLensRelativeOrdering) }
            return CodeLensProviderModel(id, displayName, defaultAnchor, relativeOrderings)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensProviderModel)  {
            buffer.writeString(value.id)
            buffer.writeString(value.displayName)
            CodeLensAnchorKind.marshaller.write(ctx, buffer, value.defaultAnchor)
            // An unknown ordering kept from an earlier read is written through its own marshaller,
            // which emits the stored bytes again.
            buffer.writeList(value.relativeOrderings) { v -> ctx.serializers.writePolymorphic(ctx, buffer, v) }
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeLensProviderModel (")
        printer.indent {
            print("id = "); id.print(printer); println()
            print("displayName = "); displayName.print(printer); println()
            print("defaultAnchor = "); defaultAnchor.print(printer); println()
            print("relativeOrderings = "); relativeOrderings.print(printer); println()
        }
        printer.print(")")
    }
}
