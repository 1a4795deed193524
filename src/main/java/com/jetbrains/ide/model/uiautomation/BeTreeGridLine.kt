/*
 * Holds the text of each cell in one line of a tree grid. It is marshalled as the RdId followed by
 * the list of cell strings, in the same layout as BeTreeConfiguration, and nothing is bound as a
 * child.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * A line of a tree grid, with the text of each of its cells.
 */
class BeTreeGridLine (
    val cells: List<String>
) : RdBindableBase() {
    //companion

    companion object : IMarshaller<BeTreeGridLine> {
        override val _type: KClass<BeTreeGridLine> = BeTreeGridLine::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeTreeGridLine  {
            val _id = RdId.read(buffer)
            // readString reads each cell, mirroring writeString in write. A line with cells ["a",
            // "", "c"] reads back as three cells, the empty one included, in the same order.
            val cells = buffer.readList { buffer.readString() }
            return BeTreeGridLine(cells).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeTreeGridLine)  {
            value.rdid.write(buffer)
            // Cells go out in list order, so the position of each cell pairs it with a column.
            buffer.writeList(value.cells) { v -> buffer.writeString(v) }
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeTreeGridLine (")
        printer.indent {
            print("cells = "); cells.print(printer); println()
        }
        printer.print(")")
    }
}
