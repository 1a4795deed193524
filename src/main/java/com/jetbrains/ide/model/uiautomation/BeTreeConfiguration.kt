/*
 * Holds the column names of a tree grid and marshals them as the RdId followed by a list of
 * strings, written with writeList and read with readList. Nothing is registered as a bindable
 * child, so the columns stay fixed once sent.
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
 * The columns of a tree grid.
 */
class BeTreeConfiguration (
    val columns: List<String>
) : RdBindableBase() {
    //companion

    companion object : IMarshaller<BeTreeConfiguration> {
        override val _type: KClass<BeTreeConfiguration> = BeTreeConfiguration::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeTreeConfiguration  {
            val _id = RdId.read(buffer)
            // Each element is read with readString, mirroring writeString in write. For columns
            // ["Name", "Size"], the reader gets a list of the same two strings in the same order,
            // and an empty list reads back empty.
            val columns = buffer.readList { buffer.readString() }
            return BeTreeConfiguration(columns).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeTreeConfiguration)  {
            value.rdid.write(buffer)
            // The lambda writes one element, and writeList calls it for each column in list order.
            buffer.writeList(value.columns) { v -> buffer.writeString(v) }
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeTreeConfiguration (")
        printer.indent {
            print("columns = "); columns.print(printer); println()
        }
        printer.print(")")
    }
}
