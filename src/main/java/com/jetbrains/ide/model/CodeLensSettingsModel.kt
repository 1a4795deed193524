/*
 * Defines a protocol extension model holding CodeLens settings: a string-keyed map of provider
 * models, an optional flag for showing unavailable lenses, and a providersLoaded flag. create
 * registers the IdeRoot serializers, then identifies and binds a new instance under one fixed name
 * to the given lifetime and protocol. The three members are added as named bindable children, so
 * they are bound together with the model. The companion registers the marshallers for the CodeLens
 * types this model carries and supplies the serialization hash that every instance reports.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter

class CodeLensSettingsModel private constructor(
    private val _providers: RdMap<String, CodeLensProviderModel>,
    private val _showUnavailableLenses: RdOptionalProperty<Boolean>,
    private val _providersLoaded: RdProperty<Boolean>
) : RdExtBase() {
    //companion
    
    companion object : ISerializersOwner {
        /**
         * Registers the anchor kind enum marshaller, each relative ordering variant including the
         * unknown fallback, and the provider, click argument and popup types, so that values of
         * these types can be serialized once registration has run.
         */
        override fun registerSerializersCore(serializers: ISerializers)  {
            serializers.register(CodeLensAnchorKind.marshaller)
            serializers.register(CodeLensRelativeOrderingFirst)
            serializers.register(CodeLensRelativeOrderingLast)
            serializers.register(CodeLensRelativeOrderingBefore)
            serializers.register(CodeLensRelativeOrderingAfter)
            serializers.register(CodeLensProviderModel)
            serializers.register(CodeLensProviderClickedArguments)
            serializers.register(CodeLensExtraActionClickedArguments)
            serializers.register(CodeLensPopupModel)
            serializers.register(CodeLensRelativeOrdering_Unknown)
        }
        
        fun create(lifetime: Lifetime, protocol: IProtocol): CodeLensSettingsModel {
            // IdeRoot serializers are registered before the model is built and bound, so the
            // marshallers its children need are in place when binding starts.
            IdeRoot.register(protocol.serializers)
            
            return CodeLensSettingsModel().apply {
                // Identify has to run before bind. The id is mixed only from the null id and the
                // fixed name, so it does not depend on the lifetime passed in.
                identify(protocol.identity, RdId.Null.mix("CodeLensSettingsModel"))
                bind(lifetime, protocol, "CodeLensSettingsModel")
            }
        }
        
        
        const val serializationHash = 722671702527702501L
        
    }
    /**
     * Both overrides delegate to the companion, so all instances share one serializer owner and
     * one hash constant.
     */
    override val serializersOwner: ISerializersOwner get() = CodeLensSettingsModel
    override val serializationHash: Long get() = CodeLensSettingsModel.serializationHash
    
    //fields
    val providers: IMutableViewableMap<String, CodeLensProviderModel> get() = _providers
    /**
     * Until a value is set, this optional property holds none, unlike providersLoaded, which the
     * no-argument constructor starts at false.
     */
    val showUnavailableLenses: IOptProperty<Boolean> get() = _showUnavailableLenses
    val providersLoaded: IProperty<Boolean> get() = _providersLoaded
    //initializer
    init {
        _showUnavailableLenses.optimizeNested = true
        _providersLoaded.optimizeNested = true
        // The providers map is marked as not master on this side, while both properties are set to
        // optimize nested values.
        _providers.master = false
    }
    
    init {
        // Children are added under the same names that print shows for them.
        bindableChildren.add("providers" to _providers)
        bindableChildren.add("showUnavailableLenses" to _showUnavailableLenses)
        bindableChildren.add("providersLoaded" to _providersLoaded)
    }
    
    //secondary constructor
    constructor(
    ) : this(
        RdMap<String, CodeLensProviderModel>(FrameworkMarshallers.String, CodeLensProviderModel),
        RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
        RdProperty<Boolean>(false, FrameworkMarshallers.Bool)
    )
    
    //pretty print
    override fun print(printer: PrettyPrinter) {
        // Prints each member on its own indented line between the class name and a closing
        // parenthesis.
        printer.println("CodeLensSettingsModel (")
        printer.indent {
            print("providers = "); _providers.print(printer); println()
            print("showUnavailableLenses = "); _showUnavailableLenses.print(printer); println()
            print("providersLoaded = "); _providersLoaded.print(printer); println()
        }
        printer.print(")")
    }
    
}
