/*
 * Root rd extension that holds one nullable request property for the resx editor. create registers
 * the IdeRoot serializers, gives the model a fixed id derived from its name and binds it to the
 * protocol for the given lifetime. registerSerializersCore registers the marshallers of the types
 * carried inside the model. The constructor starts request as null.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.ide.model.IdeRoot
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter

class ResxEditorModel private constructor(
    private val _request: RdProperty<ResxEditorRequest?>
) : RdExtBase() {
    //companion
    
    companion object : ISerializersOwner {
        
        override fun registerSerializersCore(serializers: ISerializers)  {
            // The enum is registered through its marshaller object, and the other types are
            // registered through their companion marshallers.
            serializers.register(ResxEditorCellValidation.marshaller)
            serializers.register(ResxEditorCellTextBox)
            serializers.register(BeTextBlock)
            serializers.register(ResxEditorControl)
            serializers.register(ResxEditorRequest)
            serializers.register(ResxEditorItemsControlDataConstant)
        }
        
        fun create(lifetime: Lifetime, protocol: IProtocol): ResxEditorModel  {
            IdeRoot.register(protocol.serializers)
            
            return ResxEditorModel().apply {
                // Identity must be set before bind. The id is mixed from RdId.Null and a fixed
                // name, so every side derives the same id without exchanging it.
                identify(protocol.identity, RdId.Null.mix("ResxEditorModel"))
                bind(lifetime, protocol, "ResxEditorModel")
            }
        }
        
        /**
         * This nullable serializer backs the request property, where null means no request is
         * pending.
         */
        private val __ResxEditorRequestNullableSerializer = ResxEditorRequest.nullable()
        
        const val serializationHash = -921738748362578163L
        
    }
    
    private constructor(): this(
        RdProperty<ResxEditorRequest?>(null, __ResxEditorRequestNullableSerializer)
    )
    override val serializersOwner: ISerializersOwner get() = ResxEditorModel
    override val serializationHash: Long get() = ResxEditorModel.serializationHash
    
    //fields
    val request: IProperty<ResxEditorRequest?> get() = _request
    //initializer
    init {
        // Adding _request as a bindable child binds and unbinds it together with the model.
        bindableChildren.add("request" to _request)
    }
    
    //pretty print
    override fun print(printer: PrettyPrinter) {
        printer.println("ResxEditorModel (")
        printer.indent {
            print("request = "); _request.print(printer); println()
        }
        printer.print(")")
    }
}
