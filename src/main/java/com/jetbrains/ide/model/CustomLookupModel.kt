/*
 * A bindable rd model for a lookup popup. It pairs a signal that delivers CustomLookupItemsModel
 * snapshots with optional properties for the selected index, last visible index, calculating flag
 * and focus degree. It also has an endpoint that takes a nullable CompleteData and answers with a
 * Boolean. A model is either built empty through the no-argument constructor or rebuilt by read,
 * which also restores its RdId. In both cases the init blocks mark the properties and register all
 * six children under fixed names. The companion's write and read must keep the same field order,
 * because the buffer carries no field tags.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

class CustomLookupModel private constructor(
    private val _items: RdSignal<CustomLookupItemsModel>,
    private val _selectedIndex: RdOptionalProperty<Int>,
    private val _lastVisibleIndex: RdOptionalProperty<Int>,
    private val _calculating: RdOptionalProperty<Boolean>,
    private val _focusDegree: RdOptionalProperty<FocusDegreeModel>,
    private val _itemSelected: RdEndpoint<CompleteData?, Boolean>
) : RdBindableBase() {
    //companion
    
    companion object : IMarshaller<CustomLookupModel> {
        /**
         * This nullable wrapper is shared by read and the secondary constructor, so both build the
         * endpoint with a request marshaller that accepts null.
         */
        private val __CompleteDataNullableSerializer = CompleteData.nullable()
        override val _type: KClass<CustomLookupModel> = CustomLookupModel::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CustomLookupModel  {
            // The id comes first because write puts rdid first. withId attaches it to the rebuilt
            // instance, so both sides refer to the same id.
            val _id = RdId.read(buffer)
            val _items = RdSignal.read(ctx, buffer, CustomLookupItemsModel)
            val _selectedIndex = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Int)
            val _lastVisibleIndex = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Int)
            val _calculating = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            // FocusDegreeModel is read through its marshaller property, unlike
            // CustomLookupItemsModel, whose companion itself is the marshaller.
            val _focusDegree = RdOptionalProperty.read(ctx, buffer, FocusDegreeModel.marshaller)
            // The two marshallers are, in order, the request type (nullable CompleteData) and the
            // response type (Boolean).
            val _itemSelected = RdEndpoint.read(ctx, buffer, __CompleteDataNullableSerializer, FrameworkMarshallers.Bool)
            return CustomLookupModel(_items, _selectedIndex, _lastVisibleIndex, _calculating, _focusDegree, _itemSelected).withId(_id)
        }
        
        /**
         * The order here mirrors read: id, signal, the four properties, then the endpoint.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CustomLookupModel)  {
            value.rdid.write(buffer)
            RdSignal.write(ctx, buffer, value._items)
            RdOptionalProperty.write(ctx, buffer, value._selectedIndex)
            RdOptionalProperty.write(ctx, buffer, value._lastVisibleIndex)
            RdOptionalProperty.write(ctx, buffer, value._calculating)
            RdOptionalProperty.write(ctx, buffer, value._focusDegree)
            RdEndpoint.write(ctx, buffer, value._itemSelected)
        }
        
        
    }
    //fields
    val items: ISignal<CustomLookupItemsModel> get() = _items
    val selectedIndex: IOptProperty<Int> get() = _selectedIndex
    val lastVisibleIndex: IOptProperty<Int> get() = _lastVisibleIndex
    val calculating: IOptProperty<Boolean> get() = _calculating
    val focusDegree: IOptProperty<FocusDegreeModel> get() = _focusDegree
    /**
     * This accessor returns the concrete RdEndpoint type, while the others return interface views
     * of their fields.
     */
    val itemSelected: RdEndpoint<CompleteData?, Boolean> get() = _itemSelected
    //initializer
    init {
        // This flag is set only on the four optional properties, not on the signal or the
        // endpoint.
        _selectedIndex.optimizeNested = true
        _lastVisibleIndex.optimizeNested = true
        _calculating.optimizeNested = true
        _focusDegree.optimizeNested = true
    }
    
    init {
        // Each child is added with a string name to the bindableChildren list that this model
        // inherits from RdBindableBase, in the same order as the fields are serialized.
        bindableChildren.add("items" to _items)
        bindableChildren.add("selectedIndex" to _selectedIndex)
        bindableChildren.add("lastVisibleIndex" to _lastVisibleIndex)
        bindableChildren.add("calculating" to _calculating)
        bindableChildren.add("focusDegree" to _focusDegree)
        bindableChildren.add("itemSelected" to _itemSelected)
    }
    
    //secondary constructor
    constructor() : this(
        RdSignal(CustomLookupItemsModel),
        RdOptionalProperty(FrameworkMarshallers.Int),
        RdOptionalProperty(FrameworkMarshallers.Int),
        RdOptionalProperty(FrameworkMarshallers.Bool),
        RdOptionalProperty(FocusDegreeModel.marshaller),
        RdEndpoint(__CompleteDataNullableSerializer, FrameworkMarshallers.Bool)
    )
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CustomLookupModel (")
        printer.indent {
            // Fields are printed through their private backing objects, not through the public
            // interface accessors.
            print("items = "); _items.print(printer); println()
            print("selectedIndex = "); _selectedIndex.print(printer); println()
            print("lastVisibleIndex = "); _lastVisibleIndex.print(printer); println()
            print("calculating = "); _calculating.print(printer); println()
            print("focusDegree = "); _focusDegree.print(printer); println()
            print("itemSelected = "); _itemSelected.print(printer); println()
        }
        printer.print(")")
    }
}
