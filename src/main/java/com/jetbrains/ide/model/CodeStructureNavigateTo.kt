/*
 * Represents a request to navigate to a code-structure node, with a flag asking for focus, and
 * serializes it through its companion marshaller. The companion reads and writes the two fields in
 * one fixed order, int then boolean, so read and write must change together.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class CodeStructureNavigateTo (
    val node: Int,
    val requestFocus: Boolean
) : IPrintable {

    //companion

    companion object : IMarshaller<CodeStructureNavigateTo> {
        override val _type: KClass<CodeStructureNavigateTo> = CodeStructureNavigateTo::class

        /**
         * Reads node first and requestFocus second; this must match write, since the buffer holds
         * no field names.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeStructureNavigateTo  {
            val node = buffer.readInt()
            val requestFocus = buffer.readBoolean()
            return CodeStructureNavigateTo(node, requestFocus)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeStructureNavigateTo)  {
            buffer.writeInt(value.node)
            buffer.writeBoolean(value.requestFocus)
        }


    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Prints each field on its own indented line inside parentheses.
        printer.println("CodeStructureNavigateTo (")
        printer.indent {
            print("node = "); node.print(printer); println()
            print("requestFocus = "); requestFocus.print(printer); println()
        }
        printer.print(")")
    }
}
