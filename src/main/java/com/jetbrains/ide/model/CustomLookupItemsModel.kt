/*
 * An immutable snapshot of completion items plus a count and a selected index, converted to and
 * from an rd buffer by its companion marshaller and printable through PrettyPrinter. Reading and
 * writing go field by field in one fixed order, so both methods must change together.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class CustomLookupItemsModel (
    val lookupItems: List<CompletionItem>,
    val lookupItemCount: Int,
    val selectedIndex: Int
) : IPrintable {
    //companion
    
    companion object : IMarshaller<CustomLookupItemsModel> {
        override val _type: KClass<CustomLookupItemsModel> = CustomLookupItemsModel::class
        
        /**
         * Reads the item list first, then two ints, matching the order write uses. Swapping any
         * two reads would misassign the ints or misparse the list.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CustomLookupItemsModel  {
            val lookupItems = buffer.readList { CompletionItem.read(ctx, buffer) }
            // The count is its own serialized field; nothing here computes it from
            // lookupItems.size.
            val lookupItemCount = buffer.readInt()
            val selectedIndex = buffer.readInt()
            return CustomLookupItemsModel(lookupItems, lookupItemCount, selectedIndex)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CustomLookupItemsModel)  {
            // Each element is written by CompletionItem's own marshaller, the same one read uses,
            // so the list round-trips with its length.
            buffer.writeList(value.lookupItems) { v -> CompletionItem.write(ctx, buffer, v) }
            buffer.writeInt(value.lookupItemCount)
            buffer.writeInt(value.selectedIndex)
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CustomLookupItemsModel (")
        printer.indent {
            // The list delegates to the print extension, so nested items are printed as well.
            print("lookupItems = "); lookupItems.print(printer); println()
            print("lookupItemCount = "); lookupItemCount.print(printer); println()
            print("selectedIndex = "); selectedIndex.print(printer); println()
        }
        printer.print(")")
    }
}
