/*
 * Pairs a RunConfigurationTemplateKey with a string value and serializes it as the key's ordinal
 * followed by the string. read and write each use a fresh key reader or writer instance, and both
 * must keep the key-then-value order.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RunConfigurationTemplateEntry (
    val key: RunConfigurationTemplateKey,
    val value: String
) : IPrintable {
    //companion

    companion object : IMarshaller<RunConfigurationTemplateEntry> {
        override val _type: KClass<RunConfigurationTemplateEntry> = RunConfigurationTemplateEntry::class

        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RunConfigurationTemplateEntry  {
            // A stored ordinal outside the enum's range makes the reader throw, so an enum that
            // differs between the two sides fails here instead of producing the wrong key.
            val key = RunConfigurationTemplateKeyReader()(ctx, buffer)
            val value = buffer.readString()
            return RunConfigurationTemplateEntry(key, value)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RunConfigurationTemplateEntry)  {
            // The writer accepts Any and casts it to Enum, so only the key's ordinal reaches the
            // buffer.
            RunConfigurationTemplateKeyWriter()(ctx, buffer, value.key)
            buffer.writeString(value.value)
        }


    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RunConfigurationTemplateEntry (")
        printer.indent {
            print("key = "); key.print(printer); println()
            print("value = "); value.print(printer); println()
        }
        printer.print(")")
    }
}
