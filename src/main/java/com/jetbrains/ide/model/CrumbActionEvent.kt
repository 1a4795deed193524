/*
 * Holds one breadcrumb action event as an immutable value that the rd protocol can send and
 * receive. The companion marshaller writes the four fields in a fixed order and reads them back in
 * that same order, so both sides must agree on it. print and toString give readable dumps of the
 * same fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

import kotlin.reflect.KClass

data class CrumbActionEvent (
        val id: Int,
        val command: String,
        val timestamp: Long,
        val modifiers: Int
) : IPrintable {
    companion object : IMarshaller<CrumbActionEvent> {
        override val _type: KClass<CrumbActionEvent> = CrumbActionEvent::class

        /**
         * Reads an int, a string, a long and an int in exactly the order write emits them.
         * Swapping any two reads would misread the bytes, for example taking part of the 8-byte
         * timestamp as modifiers.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CrumbActionEvent {
            val id = buffer.readInt()
            val command = buffer.readString()
            val timestamp = buffer.readLong()
            val modifiers = buffer.readInt()
            return CrumbActionEvent(id, command, timestamp, modifiers)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CrumbActionEvent)  {
            buffer.writeInt(value.id)
            buffer.writeString(value.command)
            buffer.writeLong(value.timestamp)
            buffer.writeInt(value.modifiers)
        }


    }
    override fun print(printer: PrettyPrinter) {
        printer.println("CrumbActionEvent (")
        printer.indent {
            print("id = "); id.print(printer); println()
            print("command = "); command.print(printer); println()
            print("timestamp = "); timestamp.print(printer); println()
            print("modifiers = "); modifiers.print(printer); println()
        }
        printer.print(")")
    }
    /**
     * This is a single-line form, unlike the multi-line, indented output of print.
     */
    override fun toString() = "CrumbActionEvent(id=$id, command=$command, timestamp=$timestamp, modifiers=$modifiers)"
}
