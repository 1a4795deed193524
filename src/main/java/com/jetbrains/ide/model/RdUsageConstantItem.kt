/*
 * Defines an immutable three-field value that can cross an rd protocol connection. The companion
 * marshaller writes and reads listId, itemId and groupName in a fixed order. equals, hashCode and
 * print give value semantics and a readable dump over those same fields, so a value read back from
 * what write produced compares equal to the original.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RdUsageConstantItem (
    val listId: String,
    val itemId: Int,
    val groupName: String
) : IPrintable {
    //companion
    
    companion object : IMarshaller<RdUsageConstantItem> {
        override val _type: KClass<RdUsageConstantItem> = RdUsageConstantItem::class
        
        /**
         * Reads the fields in exactly the order write emits them (string, int, string). Reordering
         * either side alone would misparse the stream, because the buffer carries only values and
         * no field names.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdUsageConstantItem  {
            val listId = buffer.readString()
            val itemId = buffer.readInt()
            val groupName = buffer.readString()
            return RdUsageConstantItem(listId, itemId, groupName)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdUsageConstantItem)  {
            buffer.writeString(value.listId)
            buffer.writeInt(value.itemId)
            buffer.writeString(value.groupName)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as RdUsageConstantItem
        
        if (listId != other.listId) return false
        if (itemId != other.itemId) return false
        if (groupName != other.groupName) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Folds the fields in declaration order with multiplier 31, wrapping on Int overflow. With
        // field hashes a, b and c the result is 961a + 31b + c, and itemId contributes its own
        // value as its hash.
        var __r = 0
        __r = __r*31 + listId.hashCode()
        __r = __r*31 + itemId.hashCode()
        __r = __r*31 + groupName.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdUsageConstantItem (")
        printer.indent {
            print("listId = "); listId.print(printer); println()
            print("itemId = "); itemId.print(printer); println()
            print("groupName = "); groupName.print(printer); println()
        }
        printer.print(")")
    }
}
