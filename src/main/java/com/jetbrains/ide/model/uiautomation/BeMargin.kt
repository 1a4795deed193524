/*
 * Holds the four margin items of a control as one immutable value and sends them over the rd
 * protocol. The data class compares margins by their items. The companion marshaller reads and
 * writes the items in the fixed order left, top, right, bottom, and `print` lists them the same
 * way.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

data class BeMargin (
    val left: BeMarginItem,
    val top: BeMarginItem,
    val right: BeMarginItem,
    val bottom: BeMarginItem
) : IPrintable {
    companion object : IMarshaller<BeMargin> {
        override val _type: KClass<BeMargin> = BeMargin::class
        
        /**
         * Reads the items in the order `write` produces them; a different order would give each
         * item to the wrong side.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeMargin  {
            val left = BeMarginItem.read(ctx, buffer)
            val top = BeMarginItem.read(ctx, buffer)
            val right = BeMarginItem.read(ctx, buffer)
            val bottom = BeMarginItem.read(ctx, buffer)
            return BeMargin(left, top, right, bottom)
        }
        
        /**
         * Delegates each side to `BeMarginItem`'s marshaller, so a margin's wire form is just four
         * items in a row.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeMargin)  {
            BeMarginItem.write(ctx, buffer, value.left)
            BeMarginItem.write(ctx, buffer, value.top)
            BeMarginItem.write(ctx, buffer, value.right)
            BeMarginItem.write(ctx, buffer, value.bottom)
        }
        
        
    }
    /**
     * Nested printing of each item reuses the same printer, so item output is indented under the
     * margin's header.
     */
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeMargin (")
        printer.indent {
            print("left = "); left.print(printer); println()
            print("top = "); top.print(printer); println()
            print("right = "); right.print(printer); println()
            print("bottom = "); bottom.print(printer); println()
        }
        printer.print(")")
    }
}
