package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * The line separator of a document.
 */
enum class LineSeparators {
    LF,
    CRLF,
    CR;

    companion object {
        /**
         * Made from the LineSeparators reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<LineSeparators> = object : IMarshaller<LineSeparators> {
            override val _type: KClass<LineSeparators> = LineSeparators::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = LineSeparatorsReader()(ctx, buffer) as LineSeparators
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LineSeparators) = LineSeparatorsWriter()(ctx, buffer, value)
        }
    }
}
