/*
 * Carries one Int size as a value with no RdId, so two items of equal size are equal. The
 * marshaller writes the Int alone and read builds a fresh item from it.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The margin on one side of a control.
 */
data class BeMarginItem (
    val size: Int
) : IPrintable {
    //companion

    companion object : IMarshaller<BeMarginItem> {
        override val _type: KClass<BeMarginItem> = BeMarginItem::class

        /**
         * Fields are read in the order write emits them: size.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeMarginItem  {
            val size = buffer.readInt()
            return BeMarginItem(size)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeMarginItem)  {
            buffer.writeInt(value.size)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeMarginItem (")
        // For size 4, print gives "BeMarginItem (", then an indented line "size = 4", then ")".
        printer.indent {
            print("size = "); size.print(printer); println()
        }
        printer.print(")")
    }
}
