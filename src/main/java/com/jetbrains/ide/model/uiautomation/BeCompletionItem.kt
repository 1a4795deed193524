/*
 * Models one completion-list entry: a fixed left icon and left rich text, a reactive right icon,
 * an optional reactive right rich text, and a translated text string. The marshaller writes the id
 * and then the members in declaration order, and read consumes the same order. The nullable left
 * icon goes inline through writeNullable. The right icon travels inside an RdProperty through a
 * nullable polymorphic marshaller. Only leftText and the two right-side properties are registered
 * as bindable children.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.ide.model.IconModel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The public constructor starts the right icon as null and leaves the right text unset.
 */
class BeCompletionItem private constructor(
  val leftIcon: IconModel?,
  val leftText: BeRichText,
  private val _rightIcon: RdProperty<IconModel?>,
  private val _rightText: RdOptionalProperty<BeRichText>,
  val translatedText: String
) : RdBindableBase() {
  //companion
  
  companion object : IMarshaller<BeCompletionItem> {
    override val _type: KClass<BeCompletionItem> = BeCompletionItem::class
    
    @Suppress("UNCHECKED_CAST")
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeCompletionItem  {
      val _id = RdId.read(buffer)
      // Mirrors writeNullable in write. The icon is read polymorphically, so its concrete
      // IconModel subtype is restored.
      val leftIcon = buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, IconModel) }
      val leftText = BeRichText.read(ctx, buffer)
      val _rightIcon = RdProperty.read(ctx, buffer, __IconModelNullableSerializer)
      val _rightText = RdOptionalProperty.read(ctx, buffer, BeRichText)
      // A plain string, so it cannot change after construction, unlike the right-side properties.
      val translatedText = buffer.readString()
      return BeCompletionItem(leftIcon, leftText, _rightIcon, _rightText, translatedText).withId(_id)
    }
    
    /**
     * Shared by read and the secondary constructor for the right-icon property.
     */
    private val __IconModelNullableSerializer = AbstractPolymorphic(IconModel).nullable()
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeCompletionItem)  {
      value.rdid.write(buffer)
      buffer.writeNullable(value.leftIcon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
      BeRichText.write(ctx, buffer, value.leftText)
      RdProperty.write(ctx, buffer, value._rightIcon)
      RdOptionalProperty.write(ctx, buffer, value._rightText)
      buffer.writeString(value.translatedText)
    }
    
    
  }
  //fields
  val rightIcon: IProperty<IconModel?> get() = _rightIcon
  /**
   * An optional property, so it can hold no value at all. The public constructor leaves it empty.
   */
  val rightText: IOptProperty<BeRichText> get() = _rightText
  //initializer
  init {
    // Only the right icon gets this flag. The right text property does not.
    _rightIcon.optimizeNested = true
  }
  
  init {
    // leftIcon is not registered, so it is carried only as a plain value.
    bindableChildren.add("leftText" to leftText)
    bindableChildren.add("rightIcon" to _rightIcon)
    bindableChildren.add("rightText" to _rightText)
  }
  //secondary constructor
  constructor(
    leftIcon: IconModel?,
    leftText: BeRichText,
    translatedText: String
  ) : this(
    leftIcon,
    leftText,
    RdProperty<IconModel?>(null, __IconModelNullableSerializer),
    RdOptionalProperty<BeRichText>(BeRichText),
    translatedText
  )
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    printer.println("BeCompletionItem (")
    printer.indent {
      print("leftIcon = "); leftIcon.print(printer); println()
      print("leftText = "); leftText.print(printer); println()
      print("rightIcon = "); _rightIcon.print(printer); println()
      print("rightText = "); _rightText.print(printer); println()
      print("translatedText = "); translatedText.print(printer); println()
    }
    printer.print(")")
  }
}
