/*
 * Places a provider's lenses after the lens with the given id; it is one concrete kind of
 * CodeLensRelativeOrdering. Its marshaller handles only the body, a single string. The kind itself
 * is marked by the polymorphic writing in CodeLensProviderModel, not here.
 * CodeLensRelativeOrderingBefore has the same layout, so only that kind marker tells the two apart
 * on the wire.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Puts the lenses of a provider after the lens with this id.
 */
data class CodeLensRelativeOrderingAfter (
    val lensId: String
) : CodeLensRelativeOrdering() {
    //companion

    companion object : IMarshaller<CodeLensRelativeOrderingAfter> {
        override val _type: KClass<CodeLensRelativeOrderingAfter> = CodeLensRelativeOrderingAfter::class

        /**
         * Fields are read in the order write emits them: lensId.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensRelativeOrderingAfter  {
            val lensId = buffer.readString()
            return CodeLensRelativeOrderingAfter(lensId)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensRelativeOrderingAfter)  {
            buffer.writeString(value.lensId)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Prints the class name and an indented lensId line, leaving the line after the closing
        // parenthesis to the caller.
        printer.println("CodeLensRelativeOrderingAfter (")
        printer.indent {
            print("lensId = "); lensId.print(printer); println()
        }
        printer.print(")")
    }
}
