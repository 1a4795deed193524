/*
 * Describes one implementation-view session shared over the rd protocol: three settings fixed at
 * construction, plus four reactive members for the text, batches of found elements, a
 * search-completion flag and navigation requests. The public constructor creates fresh reactive
 * members with their serializers, while the companion read rebuilds them from a buffer in exactly
 * the order that write emits them. Both paths run the init blocks, which register the reactive
 * members as bindable children so they bind together with the session. Callers see text, items and
 * searchDone as writable, but see navigate only as a source to subscribe to.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class ImplementationViewSessionModel private constructor(
  val dataContext: List<RdDataConstant>,
  val searchDeep: Boolean,
  val alwaysIncludeSelf: Boolean,
  private val _text: RdProperty<String?>,
  private val _items: RdSignal<List<ImplementationViewElementModel>>,
  private val _searchDone: RdOptionalProperty<Boolean>,
  private val _navigate: RdSignal<ImplementationViewNavigateToModel>
) : RdBindableBase() {
  //companion
  
  companion object : IMarshaller<ImplementationViewSessionModel> {
    override val _type: KClass<ImplementationViewSessionModel> = ImplementationViewSessionModel::class
    
    @Suppress("UNCHECKED_CAST") 
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ImplementationViewSessionModel  {
      // The rd id comes first, matching write, and is reattached by withId below so the rebuilt
      // session keeps the identity it was written with.
      val _id = RdId.read(buffer)
      // Each element of dataContext is read polymorphically, so any RdDataConstant subtype
      // registered with ctx.serializers can appear in the list.
      val dataContext = buffer.readList { ctx.serializers.readPolymorphic(ctx, buffer, RdDataConstant) }
      val searchDeep = buffer.readBoolean()
      val alwaysIncludeSelf = buffer.readBoolean()
      val _text = RdProperty.read(ctx, buffer, __StringNullableSerializer)
      val _items = RdSignal.read(ctx, buffer, __ImplementationViewElementModelListSerializer)
      val _searchDone = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
      val _navigate = RdSignal.read(ctx, buffer, ImplementationViewNavigateToModel)
      return ImplementationViewSessionModel(dataContext, searchDeep, alwaysIncludeSelf, _text, _items, _searchDone, _navigate).withId(_id)
    }
    
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ImplementationViewSessionModel)  {
      value.rdid.write(buffer)
      // Mirrors the read sequence: id, list, two booleans, then the four reactive members.
      // Changing the order on only one side breaks deserialization.
      buffer.writeList(value.dataContext) { v -> ctx.serializers.writePolymorphic(ctx, buffer, v) }
      buffer.writeBoolean(value.searchDeep)
      buffer.writeBoolean(value.alwaysIncludeSelf)
      RdProperty.write(ctx, buffer, value._text)
      RdSignal.write(ctx, buffer, value._items)
      RdOptionalProperty.write(ctx, buffer, value._searchDone)
      RdSignal.write(ctx, buffer, value._navigate)
    }
    
    /**
     * These serializers are shared by read and by the public constructor, so both paths encode
     * text as a nullable string and items as a list.
     */
    private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()
    private val __ImplementationViewElementModelListSerializer = ImplementationViewElementModel.list()
  }
  //fields
  val text: IProperty<String?> get() = _text
  val items: ISignal<List<ImplementationViewElementModel>> get() = _items
  val searchDone: IOptProperty<Boolean> get() = _searchDone
  /**
   * Exposed as ISource, so outside code can subscribe to navigation requests, but this typed view
   * offers no fire.
   */
  val navigate: ISource<ImplementationViewNavigateToModel> get() = _navigate
  //initializer
  init {
    _text.optimizeNested = true
    _searchDone.optimizeNested = true
  }
  
  /**
   * Runs after the previous init block and for both constructors, so a session built by read is
   * registered the same way as a freshly built one.
   */
  init {
    bindableChildren.add("text" to _text)
    bindableChildren.add("items" to _items)
    bindableChildren.add("searchDone" to _searchDone)
    bindableChildren.add("navigate" to _navigate)
  }
  //secondary constructor
  constructor(
    dataContext: List<RdDataConstant>,
    searchDeep: Boolean,
    alwaysIncludeSelf: Boolean
  ) : this(
    dataContext,
    searchDeep,
    alwaysIncludeSelf,
    RdProperty<String?>(null, __StringNullableSerializer),
    RdSignal<List<ImplementationViewElementModel>>(__ImplementationViewElementModelListSerializer),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdSignal<ImplementationViewNavigateToModel>(ImplementationViewNavigateToModel)
  )
  
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("ImplementationViewSessionModel (")
    printer.indent { 
      print("dataContext = "); dataContext.print(printer); println()
      print("searchDeep = "); searchDeep.print(printer); println()
      print("alwaysIncludeSelf = "); alwaysIncludeSelf.print(printer); println()
      print("text = "); _text.print(printer); println()
      print("items = "); _items.print(printer); println()
      print("searchDone = "); _searchDone.print(printer); println()
      print("navigate = "); _navigate.print(printer); println()
    }
    printer.print(")")
  }
}
