/*
 * One node of a flat tree, with an int id, the id of its parent and its display text, plus a wire
 * form and a printable form. write sends id, then parentId, then text, and read takes them in that
 * order. Because id and parentId are both ints, swapping them on one side only would silently
 * re-parent nodes. Nothing here checks that the parent exists. In the example, "class Greeter" is
 * node 1 with parent 0, and "fun greet()" is node 2 with parent 1.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * One node of the Code Structure tree.
 */
data class CodeStructureTreeNode (
    val id: Int,
    val parentId: Int,
    val text: String
) : IPrintable {
    //companion

    companion object : IMarshaller<CodeStructureTreeNode> {
        override val _type: KClass<CodeStructureTreeNode> = CodeStructureTreeNode::class

        /**
         * Fields are read in the order write emits them: id, parentId, text.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeStructureTreeNode  {
            val id = buffer.readInt()
            val parentId = buffer.readInt()
            val text = buffer.readString()
            return CodeStructureTreeNode(id, parentId, text)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeStructureTreeNode)  {
            buffer.writeInt(value.id)
            buffer.writeInt(value.parentId)
            buffer.writeString(value.text)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeStructureTreeNode (")
        printer.indent {
            print("id = "); id.print(printer); println()
            print("parentId = "); parentId.print(printer); println()
            print("text = "); text.print(printer); println()
        }
        printer.print(")")
    }
}
