package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * What backspace does in the leading whitespace of a line.
 */
enum class SmartBackspaceKind {
    Simple,
    Unindent,
    Smart;

    companion object {
        /**
         * Made from the SmartBackspaceKind reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<SmartBackspaceKind> = object : IMarshaller<SmartBackspaceKind> {
            override val _type: KClass<SmartBackspaceKind> = SmartBackspaceKind::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = SmartBackspaceKindReader()(ctx, buffer)
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: SmartBackspaceKind) = SmartBackspaceKindWriter()(ctx, buffer, value)
        }
    }
}
