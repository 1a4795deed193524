/*
 * Groups the code-structure tree's shared state: whether the tool window is visible, the current
 * list of tree nodes, and a signal carrying navigation requests. The public constructor builds
 * each member with the marshaller for its value type, and the companion registers the marshallers
 * of the custom types these members carry. The init blocks first set property options, then
 * register all three members as bindable children under string keys, so they are bound together
 * with this extension.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.string.PrettyPrinter

/**
Model of the Code Structure Tree view.
 */
class CodeStructureTreeModel private constructor(
    private val _toolWindowVisible: RdOptionalProperty<Boolean>,
    private val _treeNodes: RdOptionalProperty<CodeStructureTreeNodesList>,
    private val _navigateTo: RdSignal<CodeStructureNavigateTo>
) : RdExtBase() {
    //companion

    companion object : ISerializersOwner {
        /**
         * Registers the three custom value types; the Bool property uses a framework marshaller
         * and needs no entry here.
         */
        override fun registerSerializersCore(serializers: ISerializers)  {
            serializers.register(CodeStructureTreeNodesList)
            serializers.register(CodeStructureNavigateTo)
            serializers.register(CodeStructureTreeNode)
        }

        const val serializationHash = 9034098579168011566L

    }
    override val serializersOwner: ISerializersOwner get() = CodeStructureTreeModel
    override val serializationHash: Long get() = CodeStructureTreeModel.serializationHash

    //fields
    val toolWindowVisible: IOptProperty<Boolean> get() = _toolWindowVisible
    val treeNodes: IOptProperty<CodeStructureTreeNodesList> get() = _treeNodes
    /**
     * Typed as ISource, so code using this property can subscribe to navigation requests but gets
     * no fire method through it.
     */
    val navigateTo: ISource<CodeStructureNavigateTo> get() = _navigateTo
    //initializer
    init {
        _toolWindowVisible.optimizeNested = true
        _treeNodes.optimizeNested = true
        _treeNodes.async = true
    }

    init {
        bindableChildren.add("toolWindowVisible" to _toolWindowVisible)
        bindableChildren.add("treeNodes" to _treeNodes)
        bindableChildren.add("navigateTo" to _navigateTo)
    }

    //secondary constructor
    constructor(
    ) : this(
        RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
        RdOptionalProperty<CodeStructureTreeNodesList>(CodeStructureTreeNodesList),
        RdSignal<CodeStructureNavigateTo>(CodeStructureNavigateTo)
    )

    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeStructureTreeModel (")
        printer.indent {
            print("toolWindowVisible = "); _toolWindowVisible.print(printer); println()
            print("treeNodes = "); _treeNodes.print(printer); println()
            print("navigateTo = "); _navigateTo.print(printer); println()
        }
        printer.print(")")
    }
}
