/*
 * Names the command being run by a single string, with a wire form and a printable form. The
 * encoding is that one string, read back the same way. As a data class, two descriptors with the
 * same name are equal. print writes the header, then an indented "name = " line, then a closing
 * parenthesis without ending the line.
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
 * The command that is being run.
 */
data class CommandDescriptor (
    val name: String
) : IPrintable {
    //companion

    companion object : IMarshaller<CommandDescriptor> {
        override val _type: KClass<CommandDescriptor> = CommandDescriptor::class

        /**
         * Fields are read in the order write emits them: name.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CommandDescriptor  {
            val name = buffer.readString()
            return CommandDescriptor(name)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CommandDescriptor)  {
            buffer.writeString(value.name)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CommandDescriptor (")
        printer.indent {
            print("name = "); name.print(printer); println()
        }
        printer.print(")")
    }
}
