/*
 * Places a provider's lenses before the lens with the given id, as one concrete kind of
 * CodeLensRelativeOrdering. The marshaller covers only the body, one string holding lensId. The
 * kind is carried by the polymorphic writing that CodeLensProviderModel uses for its orderings.
 * The layout is the same as CodeLensRelativeOrderingAfter's, so the two differ on the wire only by
 * that kind marker.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Puts the lenses of a provider before the lens with this id.
 */
data class CodeLensRelativeOrderingBefore (
    val lensId: String
) : CodeLensRelativeOrdering() {
    //companion

    companion object : IMarshaller<CodeLensRelativeOrderingBefore> {
        override val _type: KClass<CodeLensRelativeOrderingBefore> = CodeLensRelativeOrderingBefore::class

        /**
         * Fields are read in the order write emits them: lensId.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensRelativeOrderingBefore  {
            val lensId = buffer.readString()
            return CodeLensRelativeOrderingBefore(lensId)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensRelativeOrderingBefore)  {
            buffer.writeString(value.lensId)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Prints the class name, then the indented lensId line, then a closing parenthesis that
        // the caller ends with its own line break.
        printer.println("CodeLensRelativeOrderingBefore (")
        printer.indent {
            print("lensId = "); lensId.print(printer); println()
        }
        printer.print(")")
    }
}
