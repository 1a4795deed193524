/*
 * A text box for a resource editor cell that adds a validation property to the members inherited
 * from BeControlWithEditableText. The companion writes the id, then the ten inherited properties
 * and signals, then validation. Read takes them back in that same order and restores the id with
 * withId. The no-argument constructor starts the cell as Valid, with empty text, enabled, not
 * handled by its parent, a null tooltip, and validation result, style and visibility unset.
 * Validation is registered as a bindable child so that it is bound along with the control.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.ide.model.uiautomation.BeControlWithEditableText
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * The editable text of a resource editor cell, with the cell's validation state.
 */
class ResxEditorCellTextBox private constructor(
    private val _validation: RdProperty<ResxEditorCellValidation>,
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

    companion object : IMarshaller<ResxEditorCellTextBox> {
        override val _type: KClass<ResxEditorCellTextBox> = ResxEditorCellTextBox::class

        /**
         * This is the tooltip's nullable-string marshaller, shared by read and the no-argument
         * constructor.
         */
        private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()

        /**
         * Read order must match write: id, the inherited members, then validation.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ResxEditorCellTextBox  {
            // The id is read before any member because write emits value.rdid first.
            val _id = RdId.read(buffer)
            // The ten inherited members start here with text, and read and write must list them in
            // the same order.
            val _text = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            // ValidationResult is passed directly as the marshaller, while ValidationStyle and
            // ControlVisibility go through their marshaller property.
            val _validationResult = RdOptionalProperty.read(ctx, buffer, ValidationResult)
            val _validationStyle = RdOptionalProperty.read(ctx, buffer, ValidationStyle.marshaller)
            val _handledByParent = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _revalidate = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            // These are the same five members, in the same order, that BeTextBlock reads after its
            // id.
            val _enabled = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _controlId = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _tooltip = RdProperty.read(ctx, buffer, __StringNullableSerializer)
            val _focus = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _visible = RdOptionalProperty.read(ctx, buffer, ControlVisibility.marshaller)
            // Validation is last on the wire but first in the private constructor. Keep it last
            // here to match write; otherwise every field read after the id shifts.
            val _validation = RdProperty.read(ctx, buffer, ResxEditorCellValidation.marshaller)
            // withId gives the rebuilt text box the id that was read first, so both sides address
            // the same entity.
            return ResxEditorCellTextBox(_validation, _text, _validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ResxEditorCellTextBox)  {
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
            // This is written last to match read. A new member must be added at the same point in
            // both.
            RdProperty.write(ctx, buffer, value._validation)
        }
    }
    //fields
    val validation: IProperty<ResxEditorCellValidation> get() = _validation
    //initializer
    init {
        // Only validation is added as a child here; the inherited members reach the base class
        // through the constructor.
        bindableChildren.add("validation" to _validation)
    }

    //secondary constructor
    constructor() : this(
        RdProperty(ResxEditorCellValidation.Valid, ResxEditorCellValidation.marshaller),
        RdProperty("", FrameworkMarshallers.String),
        RdOptionalProperty(ValidationResult),
        RdOptionalProperty(ValidationStyle.marshaller),
        RdProperty(false, FrameworkMarshallers.Bool),
        RdSignal(FrameworkMarshallers.Void),
        RdProperty(true, FrameworkMarshallers.Bool),
        RdProperty("", FrameworkMarshallers.String),
        RdProperty<String?>(null, __StringNullableSerializer),
        RdSignal(FrameworkMarshallers.Void),
        RdOptionalProperty(ControlVisibility.marshaller)
    )

    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("ResxEditorCellTextBox (")
        printer.indent {
            // print shows validation first, unlike the wire order, which serialization does not
            // depend on.
            print("validation = "); _validation.print(printer); println()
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
