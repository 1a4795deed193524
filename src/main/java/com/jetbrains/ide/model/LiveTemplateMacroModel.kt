/*
 * Carries a macro name over the protocol: the companion writes the one string, read builds a new
 * instance from it, and print shows it as an indented block. Because this is a data class,
 * equality, hashing and copy come from name alone.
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
 * The macro that computes a live template variable.
 */
data class LiveTemplateMacroModel (
    val name: String
) : IPrintable {
    //companion

    companion object : IMarshaller<LiveTemplateMacroModel> {
        override val _type: KClass<LiveTemplateMacroModel> = LiveTemplateMacroModel::class

        /**
         * Fields are read in the order write emits them: name.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LiveTemplateMacroModel  {
            val name = buffer.readString()
            return LiveTemplateMacroModel(name)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LiveTemplateMacroModel)  {
            // This is the only field on the wire, so a new field must be added to write, read and
            // print in the same order.
            buffer.writeString(value.name)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("LiveTemplateMacroModel (")
        printer.indent {
            print("name = "); name.print(printer); println()
        }
        printer.print(")")
    }
}
