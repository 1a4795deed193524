/*
 * Holds one run configuration template (an executor, a type id, a list of compatible runnable
 * project kinds and a list of key/value entries) and moves it to and from an rd buffer through the
 * companion marshaller. write emits the fields in declaration order, and read consumes them in
 * that same order, so the two must change together. Each list is framed as an Int count followed
 * by its elements. The executor is delegated to RunConfigurationExecutorDescriptor and each entry
 * to RunConfigurationTemplateEntry, all sharing one buffer position. print renders the same fields
 * as an indented tree.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RunConfigurationTemplate (
    val executor: RunConfigurationExecutorDescriptor,
    val typeId: String,
    val compatibleRunnableProjectKinds: List<String>,
    val entries: List<RunConfigurationTemplateEntry>
) : IPrintable {
    //companion

    companion object : IMarshaller<RunConfigurationTemplate> {
        override val _type: KClass<RunConfigurationTemplate> = RunConfigurationTemplate::class

        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RunConfigurationTemplate  {
            val executor = RunConfigurationExecutorDescriptor.read(ctx, buffer)
            val typeId = buffer.readString()
            val compatibleRunnableProjectKinds = run {
                val _size = buffer.readInt()
                // A negative count is rejected before the ArrayList is sized with it, and a count
                // of 0 yields an empty list because 1..0 is an empty range.
                if (_size < 0) throw NullPointerException("Length of array is negative: $_size")
                val _result = ArrayList<String>(_size)
                // Consumes exactly _size strings: with a count of 2, two strings are read and the
                // buffer is left at the entries count.
                for (i in 1.._size) {
                    _result += buffer.readString()
                }
                _result
            }
            val entries = run {
                val _size = buffer.readInt()
                if (_size < 0) throw NullPointerException("Length of array is negative: $_size")
                val _result = ArrayList<RunConfigurationTemplateEntry>(_size)
                for (i in 1.._size) {
                    _result += RunConfigurationTemplateEntry.read(ctx, buffer)
                }
                _result
            }
            return RunConfigurationTemplate(executor, typeId, compatibleRunnableProjectKinds, entries)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RunConfigurationTemplate)  {
            RunConfigurationExecutorDescriptor.write(ctx, buffer, value.executor)
            buffer.writeString(value.typeId)
            // The count goes out before the elements so that read knows how many to take, and it
            // must stay paired with the readInt in read.
            buffer.writeInt(value.compatibleRunnableProjectKinds.size)
            value.compatibleRunnableProjectKinds.forEach {
                buffer.writeString(it)
            }
            buffer.writeInt(value.entries.size)
            value.entries.forEach {
                RunConfigurationTemplateEntry.write(ctx, buffer, it)
            }
        }


    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RunConfigurationTemplate (")
        printer.indent {
            print("executor = "); executor.print(printer); println()
            print("typeId = "); typeId.print(printer); println()
            print("compatibleRunnableProjectKinds = "); compatibleRunnableProjectKinds.print(printer); println()
            print("entries = "); entries.print(printer); println()
        }
        printer.print(")")
    }
}
