/*
 * Marks a provider's lenses to go after the others and carries no data. Nothing is written or read
 * on the wire, and any two instances are equal with hash 0.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * Puts the lenses of a provider after all the others.
 */
class CodeLensRelativeOrderingLast : CodeLensRelativeOrdering() {
    //companion

    companion object : IMarshaller<CodeLensRelativeOrderingLast> {
        override val _type: KClass<CodeLensRelativeOrderingLast> = CodeLensRelativeOrderingLast::class

        /**
         * No bytes are consumed; the kind alone says which ordering is meant.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensRelativeOrderingLast = CodeLensRelativeOrderingLast()

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensRelativeOrderingLast)  {
        }
    }
    //equals trait
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    //hash code trait
    override fun hashCode(): Int = 0
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeLensRelativeOrderingLast (")
        // With no fields between them, the output is the name and "(" on one line, then ")" on the
        // next.
        printer.print(")")
    }
}
