/*
 * Keeps an ordering of a kind this side does not recognize as its id and its raw body bytes, so
 * that it can be sent on unchanged. Instances come from
 * CodeLensRelativeOrdering.readUnknownInstance, which reads exactly size bytes.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.IUnknownInstance
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * An ordering of a kind this side does not know, kept as its raw bytes so it can be written back.
 */
class CodeLensRelativeOrdering_Unknown (
    override val unknownId: RdId,
    val unknownBytes: ByteArray
) : CodeLensRelativeOrdering(), IUnknownInstance {
    //companion

    companion object : IMarshaller<CodeLensRelativeOrdering_Unknown> {
        override val _type: KClass<CodeLensRelativeOrdering_Unknown> = CodeLensRelativeOrdering_Unknown::class

        /**
         * This read has no size to go by, so it refuses; unknown bodies are read through
         * readUnknownInstance instead.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensRelativeOrdering_Unknown = throw NotImplementedError("Unknown instances should not be read via serializer")

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensRelativeOrdering_Unknown)  {
            // Writes back exactly the body bytes that were read, with nothing added.
            buffer.writeByteArrayRaw(value.unknownBytes)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Neither the id nor the bytes are printed, so all unknown orderings print alike.
        printer.println("CodeLensRelativeOrdering_Unknown (")
        printer.print(")")
    }
}
