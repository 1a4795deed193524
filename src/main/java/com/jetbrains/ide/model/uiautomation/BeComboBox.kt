/*
 * Defines a combo-box control for the rd protocol model, with a list of child controls, an
 * editable flag, a selected index and text-box settings, layered on the editable-text control
 * base. The companion marshaller writes the id, then the ten inherited members, then the four own
 * ones, and read must consume exactly that order or every later field is misread. Both
 * constructors go through the private primary one. Its init blocks first flag the two value
 * properties and then register the own members as bindable children, so they are bound together
 * with the control.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdList
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IMutableViewableList
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * Takes already-built reactive members. The first four belong to the combo box and the rest pass
 * unchanged to BeControlWithEditableText. Called by read with deserialized members and by the
 * secondary constructor with fresh defaults: not editable, index 0, empty text, enabled, null
 * tooltip.
 */
class BeComboBox private constructor(
  private val _values: RdList<BeControl>,
  private val _isEditable: RdProperty<Boolean>,
  private val _selectedIndex: RdProperty<Int>,
  val settings: BeTextBoxSettings,
  _text: RdProperty<String>,
  _validationResult: RdOptionalProperty<ValidationResult>,
  _validationStyle: RdOptionalProperty<ValidationStyle>,
  _handledByParent: RdProperty<Boolean>,
  _revalidate: RdSignal<Unit>,
  _enabled: RdProperty<Boolean>,
  _controlId: RdProperty<String>,
  _tooltip: RdProperty<String?>,
  _focus: RdSignal<Unit>,
  _visible: RdOptionalProperty<ControlVisibility>
) : BeControlWithEditableText(_text, _validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible) {
  //companion
  
  companion object : IMarshaller<BeComboBox> {
    override val _type: KClass<BeComboBox> = BeComboBox::class
    
    @Suppress("UNCHECKED_CAST")
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeComboBox  {
      // The id is read first and only applied through withId once every member has been read.
      val _id = RdId.read(buffer)
      // Inherited members come before the combo box's own, matching write even though the
      // constructor lists the own members first.
      val _text = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
      val _validationResult = RdOptionalProperty.read(ctx, buffer, ValidationResult)
      val _validationStyle = RdOptionalProperty.read(ctx, buffer, ValidationStyle.marshaller)
      val _handledByParent = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
      val _revalidate = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
      val _enabled = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
      val _controlId = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
      // Uses the nullable String marshaller so that a null tooltip round-trips. The secondary
      // constructor uses the same instance.
      val _tooltip = RdProperty.read(ctx, buffer, __StringNullableSerializer)
      val _focus = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
      val _visible = RdOptionalProperty.read(ctx, buffer, ControlVisibility.marshaller)
      // Elements are read through AbstractPolymorphic, so each entry may be any BeControl subtype
      // rather than one fixed type.
      val _values = RdList.read(ctx, buffer, AbstractPolymorphic(BeControl))
      val _isEditable = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
      val _selectedIndex = RdProperty.read(ctx, buffer, FrameworkMarshallers.Int)
      // Settings are read inline with no property wrapper, so they are a fixed value of this
      // control rather than a reactive one.
      val settings = BeTextBoxSettings.read(ctx, buffer)
      // The instance carries the id that was sent rather than a fresh one.
      return BeComboBox(_values, _isEditable, _selectedIndex, settings, _text, _validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible).withId(_id)
    }
    
    /**
     * Shared by read and the secondary constructor for the tooltip property.
     */
    private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()
    /**
     * Mirrors read step for step. Adding or reordering a member here needs the same change in
     * read.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeComboBox)  {
      value.rdid.write(buffer)
      RdProperty.write(ctx, buffer, value._text)
      RdOptionalProperty.write(ctx, buffer, value._validationResult)
      RdOptionalProperty.write(ctx, buffer, value._validationStyle)
      RdProperty.write(ctx, buffer, value._handledByParent)
      RdSignal.write(ctx, buffer, value._revalidate)
      RdProperty.write(ctx, buffer, value._enabled)
      RdProperty.write(ctx, buffer, value._controlId)
      RdProperty.write(ctx, buffer, value._tooltip)
      RdSignal.write(ctx, buffer, value._focus)
      RdOptionalProperty.write(ctx, buffer, value._visible)
      // Own members follow the inherited ones, the same position read expects them in.
      RdList.write(ctx, buffer, value._values)
      RdProperty.write(ctx, buffer, value._isEditable)
      RdProperty.write(ctx, buffer, value._selectedIndex)
      BeTextBoxSettings.write(ctx, buffer, value.settings)
    }
    
    
  }
  //fields
  val values: IMutableViewableList<BeControl> get() = _values
  /**
   * Exposes the private RdProperty only through the IProperty interface.
   */
  val isEditable: IProperty<Boolean> get() = _isEditable
  val selectedIndex: IProperty<Int> get() = _selectedIndex
  //initializer
  init {
    // Runs in the first init block, so both flags are set before the second block registers these
    // properties as children.
    _isEditable.optimizeNested = true
    _selectedIndex.optimizeNested = true
  }
  
  init {
    // Each child is paired with a name string. The inherited members are not added here.
    bindableChildren.add("values" to _values)
    bindableChildren.add("isEditable" to _isEditable)
    bindableChildren.add("selectedIndex" to _selectedIndex)
    // Settings are registered as a child too, although they are not a property, so they bind along
    // with the control.
    bindableChildren.add("settings" to settings)
  }
  //secondary constructor
  constructor(
    settings: BeTextBoxSettings
  ) : this(
    RdList<BeControl>(AbstractPolymorphic(BeControl)),
    RdProperty<Boolean>(false, FrameworkMarshallers.Bool),
    RdProperty<Int>(0, FrameworkMarshallers.Int),
    settings,
    RdProperty<String>("", FrameworkMarshallers.String),
    RdOptionalProperty<ValidationResult>(ValidationResult),
    RdOptionalProperty<ValidationStyle>(ValidationStyle.marshaller),
    RdProperty<Boolean>(false, FrameworkMarshallers.Bool),
    RdSignal<Unit>(FrameworkMarshallers.Void),
    RdProperty<Boolean>(true, FrameworkMarshallers.Bool),
    RdProperty<String>("", FrameworkMarshallers.String),
    RdProperty<String?>(null, __StringNullableSerializer),
    RdSignal<Unit>(FrameworkMarshallers.Void),
    RdOptionalProperty<ControlVisibility>(ControlVisibility.marshaller)
  )
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    // Output is "BeComboBox (", then one indented "name = value" line per member, own members
    // first, then ")".
    printer.println("BeComboBox (")
    printer.indent {
      print("values = "); _values.print(printer); println()
      print("isEditable = "); _isEditable.print(printer); println()
      print("selectedIndex = "); _selectedIndex.print(printer); println()
      print("settings = "); settings.print(printer); println()
      print("text = "); _text.print(printer); println()
      print("validationResult = "); _validationResult.print(printer); println()
      print("validationStyle = "); _validationStyle.print(printer); println()
      print("handledByParent = "); _handledByParent.print(printer); println()
      print("revalidate = "); _revalidate.print(printer); println()
      print("enabled = "); _enabled.print(printer); println()
      print("controlId = "); _controlId.print(printer); println()
      print("tooltip = "); _tooltip.print(printer); println()
      print("focus = "); _focus.print(printer); println()
      print("visible = "); _visible.print(printer); println()
    }
    printer.print(")")
  }
}
