package com.jetbrains.ide.model.notifications

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * The button a message box was answered with.
 */
enum class MessageBoxResponse {
    Ok,
    Cancel,
    Yes,
    No;

    companion object {
        /**
         * Made from the MessageBoxResponse reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<MessageBoxResponse> = object : IMarshaller<MessageBoxResponse> {
            override val _type: KClass<MessageBoxResponse> = MessageBoxResponse::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = MessageBoxResponseReader(ctx, buffer)
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: MessageBoxResponse) = MessageBoxResponseWriter(ctx, buffer, value)
        }
    }
}
