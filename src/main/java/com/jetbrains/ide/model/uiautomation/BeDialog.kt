/*
 * Models a dialog as a control that can be synchronized over the rd protocol and carries
 * validation state. Its plain configuration fields are fixed at construction. The dialog's result,
 * buttons, extra footer content and help topic are reactive members, built on top of the
 * validation and control state passed to the base class. The companion marshaller writes and reads
 * every member in one fixed order: id, the inherited base members, content, the enums and title,
 * then the dialog's own reactive members. Reading must mirror writing exactly. The init blocks
 * register the reactive members and the content as bindable children so they bind together with
 * the dialog.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The constructor is private because it takes reactive members that already exist, which lets read
 * rebuild a dialog from deserialized instances. The last nine parameters go straight to the base
 * class.
 */
class BeDialog private constructor(
  val content: BeScrollablePanel,
  val modality: DialogModality,
  val title: String?,
  val layoutPersistenceMode: DialogLayoutPersistenceMode = DialogLayoutPersistenceMode.SIZE_AND_POSITION,
  val controlBox: BeDialogControlBox = BeDialogControlBox.MINIMIZE_MAXIMIZE_AND_CLOSE,
 private val _result: RdOptionalProperty<DialogResult>,
 private val _buttons: RdOptionalProperty<List<BeButton>>,
  private val _extraFooterContent: RdOptionalProperty<BeControl>,
  private val _helpTopicId: RdProperty<String?>,
  _validationResult: RdOptionalProperty<ValidationResult>,
  _validationStyle: RdOptionalProperty<ValidationStyle>,
  _handledByParent: RdProperty<Boolean>,
  _revalidate: RdSignal<Unit>,
  _enabled: RdProperty<Boolean>,
  _controlId: RdProperty<String>,
  _tooltip: RdProperty<String?>,
  _focus: RdSignal<Unit>,
  _visible: RdOptionalProperty<ControlVisibility>
) : BeControlWithValidation(_validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible) {
  /**
   * The companion is the marshaller for the type, so BeDialog itself can be passed wherever an
   * IMarshaller<BeDialog> is expected.
   */
  companion object : IMarshaller<BeDialog> {
    override val _type: KClass<BeDialog> = BeDialog::class

    @Suppress("UNCHECKED_CAST")
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeDialog  {
      // The id is read first and attached through withId on the last line, so the rebuilt dialog
      // keeps the identity it had on the writing side.
      val _id = RdId.read(buffer)
      // The base-class members come before the dialog's own fields, matching the order that write
      // emits them.
      val _validationResult = RdOptionalProperty.read(ctx, buffer, ValidationResult)
      val _validationStyle = RdOptionalProperty.read(ctx, buffer, ValidationStyle.marshaller)
      val _handledByParent = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
      val _revalidate = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
      val _enabled = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
      val _controlId = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
      val _tooltip = RdProperty.read(ctx, buffer, __StringNullableSerializer)
      val _focus = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
      val _visible = RdOptionalProperty.read(ctx, buffer, ControlVisibility.marshaller)
      val content = BeScrollablePanel.read(ctx, buffer)
      // Enums travel as their int ordinal, written by writeInt below, so reordering the enum
      // constants changes what a stored or sent value means.
      val modality = buffer.readEnum<DialogModality>()
      // The title arrives as a nullable marker followed by the string only when present, mirroring
      // writeNullable in write.
      val title = buffer.readNullable { buffer.readString() }
      val layoutPersistenceMode = buffer.readEnum<DialogLayoutPersistenceMode>()
      val controlBox = buffer.readEnum<BeDialogControlBox>()
      val _result = RdOptionalProperty.read(ctx, buffer, DialogResult.marshaller)
      val _buttons = RdOptionalProperty.read(ctx, buffer, __BeButtonListSerializer)
      // A polymorphic marshaller lets the footer hold any BeControl subtype rather than one fixed
      // class.
      val _extraFooterContent = RdOptionalProperty.read(ctx, buffer, AbstractPolymorphic(BeControl))
      val _helpTopicId = RdProperty.read(ctx, buffer, __StringNullableSerializer)
      // The argument order follows the private constructor, not the order in which the values were
      // read off the buffer.
      return BeDialog(content, modality, title, layoutPersistenceMode, controlBox, _result, _buttons, _extraFooterContent, _helpTopicId, _validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible).withId(_id)
    }

    /**
     * Every step here must stay in the same sequence as read. Swapping two writes would make read
     * decode one member's bytes as another's.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeDialog)  {
      value.rdid.write(buffer)
      RdOptionalProperty.write(ctx, buffer, value._validationResult)
      RdOptionalProperty.write(ctx, buffer, value._validationStyle)
      RdProperty.write(ctx, buffer, value._handledByParent)
      RdSignal.write(ctx, buffer, value._revalidate)
      RdProperty.write(ctx, buffer, value._enabled)
      RdProperty.write(ctx, buffer, value._controlId)
      RdProperty.write(ctx, buffer, value._tooltip)
      RdSignal.write(ctx, buffer, value._focus)
      RdOptionalProperty.write(ctx, buffer, value._visible)
      BeScrollablePanel.write(ctx, buffer, value.content)
      buffer.writeInt(value.modality.ordinal)
      buffer.writeNullable(value.title) { buffer.writeString(it) }
      buffer.writeInt(value.layoutPersistenceMode.ordinal)
      buffer.writeInt(value.controlBox.ordinal)
      RdOptionalProperty.write(ctx, buffer, value._result)
      RdOptionalProperty.write(ctx, buffer, value._buttons)
      RdOptionalProperty.write(ctx, buffer, value._extraFooterContent)
      RdProperty.write(ctx, buffer, value._helpTopicId)
    }

    /**
     * These serializers are shared by read, write and the public constructor. One is for button
     * lists, the other is for the nullable tooltip and help topic strings.
     */
    private val __BeButtonListSerializer = list(BeButton)
    private val __StringNullableSerializer = nullable(FrameworkMarshallers.String)
  }
  /**
   * The private Rd members are exposed only through the IOptProperty and IProperty interfaces, so
   * callers see just the reactive property interface.
   */
  val result : IOptProperty<DialogResult> get() = _result
  val buttons : IOptProperty<List<BeButton>> get() = _buttons
  val extraFooterContent : IOptProperty<BeControl> get() = _extraFooterContent
  val helpTopicId : IProperty<String?> get() = _helpTopicId
  /**
   * The flag is set during construction, so it is already in place before the dialog is ever
   * bound.
   */
  init {
    _result.optimizeNested = true
    _helpTopicId.optimizeNested = true
  }

  /**
   * Only content and the four dialog-specific reactive members are added here. modality, title,
   * layoutPersistenceMode and controlBox are plain values that are serialized once and never
   * bound.
   */
  init {
    bindableChildren.add("content" to content)
    bindableChildren.add("result" to _result)
    bindableChildren.add("buttons" to _buttons)
    bindableChildren.add("extraFooterContent" to _extraFooterContent)
    bindableChildren.add("helpTopicId" to _helpTopicId)
  }

  /**
   * Prints every member, including the inherited validation and control ones, one per line inside
   * an indented block. The closing parenthesis has no trailing newline, so the caller decides what
   * follows it.
   */
  override fun print(printer: PrettyPrinter)  {
    printer.println("BeDialog (")
    printer.indent {
      print("content = "); content.print(printer); println()
      print("modality = "); modality.print(printer); println()
      print("title = "); title.print(printer); println()
      print("layoutPersistenceMode = "); layoutPersistenceMode.print(printer); println()
      print("controlBox = "); controlBox.print(printer); println()
      print("result = "); _result.print(printer); println()
      print("buttons = "); _buttons.print(printer); println()
      print("extraFooterContent = "); _extraFooterContent.print(printer); println()
      print("helpTopicId = "); _helpTopicId.print(printer); println()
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
  //secondary constructor
  constructor(content: BeScrollablePanel, modality: DialogModality, title: String?, layoutPersistenceMode: DialogLayoutPersistenceMode = DialogLayoutPersistenceMode.SIZE_AND_POSITION, controlBox: BeDialogControlBox = BeDialogControlBox.MINIMIZE_MAXIMIZE_AND_CLOSE) : this(
      content,
      modality,
      title,
      layoutPersistenceMode,
      controlBox,
      RdOptionalProperty(DialogResult.marshaller),
      RdOptionalProperty(__BeButtonListSerializer),
      RdOptionalProperty(AbstractPolymorphic(BeControl)),
      RdProperty<String?>(null, __StringNullableSerializer),
      RdOptionalProperty(ValidationResult),
      RdOptionalProperty(ValidationStyle.marshaller),
      RdProperty(false, FrameworkMarshallers.Bool),
      RdSignal<Unit>(FrameworkMarshallers.Void),
      RdProperty(true, FrameworkMarshallers.Bool),
      RdProperty("", FrameworkMarshallers.String),
      RdProperty<String?>(null, __StringNullableSerializer),
      RdSignal<Unit>(FrameworkMarshallers.Void),
      RdOptionalProperty(ControlVisibility.marshaller)
  )
}
