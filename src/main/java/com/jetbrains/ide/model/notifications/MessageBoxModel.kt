/*
 * Holds a message box as a plain immutable value made of message, caption and type. The marshaller
 * writes the two strings and then the enum, and read takes them back in the same order. Unlike
 * bindable models, no id is written. equals and hashCode both use all three fields, so equal
 * values hash alike.
 */
package com.jetbrains.ide.model.notifications

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.writeEnum
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class MessageBoxModel (
    val message: kotlin.String,
    val caption: kotlin.String,
    val type: MessageBoxType
) : IPrintable {
    //companion
    
    companion object : IMarshaller<MessageBoxModel> {
        override val _type: KClass<MessageBoxModel> = MessageBoxModel::class
        
        
        
        
        /**
         * Reads message, caption and type in the same order write emits them, since the buffer
         * carries no field names.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): MessageBoxModel {
            val message = buffer.readString()
            val caption = buffer.readString()
            val type = buffer.readEnum<MessageBoxType>()
            return MessageBoxModel(message,caption,type)
        }
        
        
        
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: MessageBoxModel)  {
            buffer.writeString(value.message)
            buffer.writeString(value.caption)
            buffer.writeEnum(value.type)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means an object of any other class is never equal, even when it
        // has matching values.
        if (other == null || other::class != this::class) return false
        
        other as MessageBoxModel
        
        if (message != other.message) return false
        if (caption != other.caption) return false
        if (type != other.type) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field's hash, giving
        // (h(message)·31 + h(caption))·31 + h(type). Int overflow wraps silently.
        var __r = 0
        __r = __r*31 + message.hashCode()
        __r = __r*31 + caption.hashCode()
        __r = __r*31 + type.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter) {
        printer.println("MessageBoxModel (")
        printer.indent {
            print("message = "); message.print(printer); println()
            print("caption = "); caption.print(printer); println()
            print("type = "); type.print(printer); println()
        }
        printer.print(")")
    }
}
