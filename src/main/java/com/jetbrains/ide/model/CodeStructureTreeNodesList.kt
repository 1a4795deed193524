/*
 * Wraps the flat list of Code Structure nodes as one value, so that the whole tree travels at
 * once, as the example does with treeNodes.set. Each node goes through CodeStructureTreeNode's
 * marshaller, so the body is the nodes' encodings in list order. The shape of the tree comes only
 * from the parentId fields; this code does not use a node's position in the list. An empty list is
 * a valid value.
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

/**
 * The nodes of the Code Structure tree; a node names its parent by id.
 */
data class CodeStructureTreeNodesList (
    val nodes: List<CodeStructureTreeNode>
) : IPrintable {
    //companion

    companion object : IMarshaller<CodeStructureTreeNodesList> {
        override val _type: KClass<CodeStructureTreeNodesList> = CodeStructureTreeNodesList::class

        /**
         * Fields are read in the order write emits them: nodes.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeStructureTreeNodesList  {
            val nodes = buffer.readList { CodeStructureTreeNode.read(ctx, buffer) }
            return CodeStructureTreeNodesList(nodes)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeStructureTreeNodesList)  {
            // Nodes are written in list order with the shared ctx and buffer, and read back in
            // that same order.
            buffer.writeList(value.nodes) { v -> CodeStructureTreeNode.write(ctx, buffer, v) }
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeStructureTreeNodesList (")
        printer.indent {
            print("nodes = "); nodes.print(printer); println()
        }
        printer.print(")")
    }
}
