/*
 * Carries an executor's id and name over the protocol as two strings and prints them as an
 * indented block. Because this is a data class, two descriptors are equal only when both id and
 * name match.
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
 * The executor that a run configuration template runs with.
 */
data class RunConfigurationExecutorDescriptor (
    val id: String,
    val name: String
) : IPrintable {
    //companion

    companion object : IMarshaller<RunConfigurationExecutorDescriptor> {
        override val _type: KClass<RunConfigurationExecutorDescriptor> = RunConfigurationExecutorDescriptor::class

        /**
         * Fields are read in the order write emits them: id, name.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RunConfigurationExecutorDescriptor  {
            val id = buffer.readString()
            // Both fields are strings, so a read order that differs from write would not throw but
            // would swap id and name. The id must stay first on both sides.
            val name = buffer.readString()
            return RunConfigurationExecutorDescriptor(id, name)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RunConfigurationExecutorDescriptor)  {
            buffer.writeString(value.id)
            buffer.writeString(value.name)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // print lists the fields in the same order as the wire, though it takes no part in
        // serialization.
        printer.println("RunConfigurationExecutorDescriptor (")
        printer.indent {
            print("id = "); id.print(printer); println()
            print("name = "); name.print(printer); println()
        }
        printer.print(")")
    }
}
