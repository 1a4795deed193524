/*
 * Holds an extension model: a reactive map from editable entity ids to diagrams, plus registration
 * of the serializers those diagrams need. The companion registers the line type, arrow type, node,
 * edge and diagram marshallers and exposes a constant layout hash. The public constructor builds
 * the map with a polymorphic key marshaller and the DiagramModel marshaller. The init block then
 * attaches the map as a bindable child.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.string.PrettyPrinter

class DiagramsModel private constructor(
    private val _diagrams: RdMap<EditableEntityId, DiagramModel>
) : RdExtBase() {
    //companion
    
    companion object : ISerializersOwner {
        override fun registerSerializersCore(serializers: ISerializers)  {
            // Node and edge marshallers are registered alongside DiagramModel because its lists
            // are written through them.
            serializers.register(com.jetbrains.ide.model.DiagramLineTypeModel.marshaller)
            serializers.register(com.jetbrains.ide.model.DiagramArrowTypeModel.marshaller)
            serializers.register(com.jetbrains.ide.model.DiagramNodeModel)
            serializers.register(com.jetbrains.ide.model.DiagramEdgeModel)
            serializers.register(com.jetbrains.ide.model.DiagramModel)
        }
        
        const val serializationHash = 1203553059978955936L
        
    }
    override val serializersOwner: ISerializersOwner get() = DiagramsModel
    override val serializationHash: Long get() = DiagramsModel.serializationHash
    
    //fields
    val diagrams: IMutableViewableMap<EditableEntityId, DiagramModel> get() = _diagrams
    //initializer
    init {
        // This end is set as non-master for the map before the map is added as a child.
        _diagrams.master = false
        // Adding the map under the name diagrams ties it to this model's binding, so it is bound
        // together with the model.
        bindableChildren.add("diagrams" to _diagrams)
    }
    
    //secondary constructor
    constructor(
    ) : this(
        RdMap<EditableEntityId, DiagramModel>(AbstractPolymorphic(EditableEntityId), DiagramModel)
    )
    
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("DiagramsModel (")
        printer.indent {
            // Prints the backing map itself, under the same diagrams label as the public view.
            print("diagrams = "); _diagrams.print(printer); println()
        }
        printer.print(")")
    }
}
