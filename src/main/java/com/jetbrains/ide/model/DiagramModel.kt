/*
 * Holds one diagram as a bindable entity: a name plus lists of nodes and edges, with a marshaller
 * that carries its id across the wire. The companion writes the id first, then the name, then each
 * list through the node and edge marshallers. Read consumes the values in that same order, so the
 * two methods must change together.
 */
package com.jetbrains.ide.model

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

class DiagramModel(
    val fqn: String,
    val nodes: List<com.jetbrains.ide.model.DiagramNodeModel>,
    val edges: List<com.jetbrains.ide.model.DiagramEdgeModel>
) : RdBindableBase() {
    //companion
    
    companion object : IMarshaller<DiagramModel> {
        override val _type: KClass<DiagramModel> = DiagramModel::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): DiagramModel  {
            // The id comes first because write emits it first; withId then puts it back on the
            // rebuilt object so it keeps the identity that was written.
            val _id = RdId.read(buffer)
            val fqn = buffer.readString()
            // Nodes come before edges in both read and write. Reordering only one side would parse
            // each list with the other's marshaller.
            val nodes = buffer.readList { com.jetbrains.ide.model.DiagramNodeModel.read(ctx, buffer) }
            val edges = buffer.readList { com.jetbrains.ide.model.DiagramEdgeModel.read(ctx, buffer) }
            return DiagramModel(fqn, nodes, edges).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DiagramModel)  {
            value.rdid.write(buffer)
            buffer.writeString(value.fqn)
            buffer.writeList(value.nodes) { v -> com.jetbrains.ide.model.DiagramNodeModel.write(ctx, buffer, v) }
            buffer.writeList(value.edges) { v -> com.jetbrains.ide.model.DiagramEdgeModel.write(ctx, buffer, v) }
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Output spans several lines: a header, one indented line per field, then a closing
        // parenthesis.
        printer.println("DiagramModel (")
        printer.indent {
            print("fqn = "); fqn.print(printer); println()
            print("nodes = "); nodes.print(printer); println()
            print("edges = "); edges.print(printer); println()
        }
        printer.print(")")
    }
}
