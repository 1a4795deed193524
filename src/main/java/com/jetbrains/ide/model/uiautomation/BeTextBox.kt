/*
 * Models a text box control for the rd protocol, adding selection length, caret position, settings
 * and an optional completion list to the editable-text base control. The companion marshaller
 * writes the id first, then the inherited fields, then the text box's own fields, and read must
 * consume them in that same order. The init blocks register the four own members as bindable
 * children, so they bind along with the control. The public constructor builds fresh properties
 * with defaults, while read passes in deserialized ones through the private constructor.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * Receives already-built reactive members, so read can wrap the state it decoded; the inherited
 * ones go straight to BeControlWithEditableText.
 */
class BeTextBox private constructor(
    private val _selectionLength: RdProperty<Int>,
    private val _caret: RdProperty<Int>,
    val settings: BeTextBoxSettings,
    private val _completionItems: RdOptionalProperty<List<BeCompletionItem>>,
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
) : BeControlWithEditableText(_text, _validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible)
 {
    /**
     * Defaults are selection length 0, caret 0, empty text, handledByParent false, enabled true,
     * empty controlId and a null tooltip; the optional properties start with no value.
     */
    constructor(
        settings: BeTextBoxSettings
    ) : this(
        RdProperty(0, FrameworkMarshallers.Int),
        RdProperty(0, FrameworkMarshallers.Int),
        settings,
        RdOptionalProperty(__BeCompletionItemListSerializer),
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

    //companion

    companion object : IMarshaller<BeTextBox> {
        override val _type: KClass<BeTextBox> = BeTextBox::class

        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeTextBox  {
            // The id is read first because write emits rdid before any field, and withId
            // reattaches it to the new instance.
            val _id = RdId.read(buffer)
            // From here the order must match write field for field; inherited fields come first,
            // then selectionLength, caret, settings and completionItems.
            val _text = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _validationResult = RdOptionalProperty.read(ctx, buffer, ValidationResult)
            val _validationStyle = RdOptionalProperty.read(ctx, buffer, ValidationStyle.marshaller)
            val _handledByParent = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _revalidate = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _enabled = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _controlId = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _tooltip = RdProperty.read(ctx, buffer, __StringNullableSerializer)
            val _focus = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _visible = RdOptionalProperty.read(ctx, buffer, ControlVisibility.marshaller)
            val _selectionLength = RdProperty.read(ctx, buffer, FrameworkMarshallers.Int)
            val _caret = RdProperty.read(ctx, buffer, FrameworkMarshallers.Int)
            val settings = BeTextBoxSettings.read(ctx, buffer)
            val _completionItems = RdOptionalProperty.read(ctx, buffer, __BeCompletionItemListSerializer)
            // The constructor's argument order differs from the stream order, so arguments are
            // matched by variable name here rather than by read sequence.
            return BeTextBox(_selectionLength, _caret, settings, _completionItems, _text, _validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible).withId(_id)
        }

        // Any change to this sequence has to be mirrored in read, or every later field would be
        // decoded with the wrong marshaller.
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeTextBox)  {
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
            RdProperty.write(ctx, buffer, value._selectionLength)
            RdProperty.write(ctx, buffer, value._caret)
            // Settings is written inline through its own marshaller, including its own id, rather
            // than as a reference.
            BeTextBoxSettings.write(ctx, buffer, value.settings)
            RdOptionalProperty.write(ctx, buffer, value._completionItems)
        }

        // The list marshaller for completion items is built once in the companion and shared by
        // the public constructor, read and write.
        @Suppress("UNCHECKED_CAST")
        private val __BeCompletionItemListSerializer = BeCompletionItem.list()

        // Wrapping the string marshaller as nullable lets the tooltip property carry null, its
        // default value.
        @Suppress("UNCHECKED_CAST")
        private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()
    }

    //fields
    val selectionLength: IProperty<Int>
        get() = _selectionLength
    /**
     * Caret and selectionLength are independent ints; nothing here keeps them within the text
     * length.
     */
    val caret: IProperty<Int>
        get() = _caret
    /**
     * Exposed as an optional property, so it holds no value until a list is first set.
     */
    val completionItems: IOptProperty<List<BeCompletionItem>>
        get() = _completionItems


    //initializer
    init {
        // Only the two plain int properties are marked; completionItems is left unmarked. Init
        // blocks run in order, so this runs before the children are registered below.
        _selectionLength.optimizeNested = true
        _caret.optimizeNested = true
    }

    init {
        // Each name is the key the child is bound under; settings is itself bindable and brings
        // its own children along.
        bindableChildren.add("selectionLength" to _selectionLength)
        bindableChildren.add("caret" to _caret)
        bindableChildren.add("settings" to settings)
        bindableChildren.add("completionItems" to _completionItems)
    }

    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // The printout lists the text box's own fields first and the inherited ones after, which
        // is the reverse of the serialized order.
        printer.println("BeTextBox (")
        printer.indent {
            print("selectionLength = "); _selectionLength.print(printer); println()
            print("caret = "); _caret.print(printer); println()
            print("settings = "); settings.print(printer); println()
            print("completionItems = "); _completionItems.print(printer); println()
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
