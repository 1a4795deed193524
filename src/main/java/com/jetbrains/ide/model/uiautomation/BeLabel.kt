/*
 * Describes a text label control whose state can be sent over the rd protocol, and rebuilds it on
 * the other side. The companion marshaller writes the label's id, the wrap flag, the inherited
 * reactive parts, then `settings` and `text`, and reads them back in the same order. A label built
 * locally starts with default values from the public constructor. One built by `read` gets its
 * parts and its id from the buffer. `settings` and `text` are registered as bindable children, so
 * they bind together with the label.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.ide.model.IconModel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Takes every reactive part already built, so `read` and the public constructor can share it; all
 * parts except `settings` and `text` go to `BeAbstractText`.
 */
class BeLabel private constructor(
    val settings: BeTextSettings,
    private val _text: RdProperty<String>,
    wrapText: Boolean,
    _icon: RdProperty<IconModel?>,
    _shortcutIndex: RdProperty<Int>,
    _target: RdProperty<String>,
    _enabled: RdProperty<Boolean>,
    _controlId: RdProperty<String>,
    _tooltip: RdProperty<String?>,
    _focus: RdSignal<Unit>,
    _visible: RdOptionalProperty<ControlVisibility>
) : BeAbstractText(wrapText, _icon, _shortcutIndex, _target, _enabled, _controlId, _tooltip, _focus, _visible)
{
    companion object : IMarshaller<BeLabel> {
        override val _type: KClass<BeLabel> = BeLabel::class
        /**
         * The nullable wrappers allow a null icon or tooltip to be sent; the public constructor
         * uses the same instances for its defaults.
         */
        private val iconModelNullableSerializer = nullable(AbstractPolymorphic(IconModel))
        private val stringNullableSerializer = nullable(FrameworkMarshallers.String)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeLabel  {
            // The reads must come in exactly the order `write` uses; swapping any two would decode
            // bytes into the wrong field or type.
            val _id = RdId.read(buffer)
            val wrapText = buffer.readBoolean()
            val _icon = RdProperty.read(ctx, buffer, iconModelNullableSerializer)
            val _shortcutIndex = RdProperty.read(ctx, buffer, FrameworkMarshallers.Int)
            val _target = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _enabled = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _controlId = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _tooltip = RdProperty.read(ctx, buffer, stringNullableSerializer)
            val _focus = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _visible = RdOptionalProperty.read(ctx, buffer, ControlVisibility.marshaller)
            val settings = BeTextSettings.read(ctx, buffer)
            val _text = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            // `withId` gives the new label the id read from the buffer, so both sides refer to it
            // by the same id.
            return BeLabel(settings, _text, wrapText, _icon, _shortcutIndex, _target, _enabled, _controlId, _tooltip, _focus, _visible)
            .withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeLabel)  {
            // The id goes first, matching the first read in `read`.
            value.rdid.write(buffer)
            buffer.writeBoolean(value.wrapText)
            RdProperty.write(ctx, buffer, value._icon)
            RdProperty.write(ctx, buffer, value._shortcutIndex)
            RdProperty.write(ctx, buffer, value._target)
            RdProperty.write(ctx, buffer, value._enabled)
            RdProperty.write(ctx, buffer, value._controlId)
            RdProperty.write(ctx, buffer, value._tooltip)
            RdSignal.write(ctx, buffer, value._focus)
            RdOptionalProperty.write(ctx, buffer, value._visible)
            // The label's own parts come after all inherited ones, in the same order `read`
            // expects.
            BeTextSettings.write(ctx, buffer, value.settings)
            RdProperty.write(ctx, buffer, value._text)
        }
        
        
    }
    /**
     * Gives callers read and write access to the text through `IProperty` without exposing the
     * `RdProperty` type.
     */
    val text: IProperty<String> get() = _text
    init {
        // Set in `init`, before the label can be bound, so the flag is in place for every
        // constructor path.
        _text.optimizeNested = true
        // The string keys name each child in the label's list of bindable children.
        bindableChildren.add("settings" to settings)
        bindableChildren.add("text" to _text)
    }
    
    /**
     * Builds a label with default values: empty text, target and controlId; no icon or tooltip;
     * shortcutIndex -1; enabled true. Visibility is held in an optional property created with no
     * value.
     */
    constructor(wrapText: Boolean) : this(
        /* settings = */ BeTextSettings(),
        /* _text = */ RdProperty("", FrameworkMarshallers.String),
        /* wrapText = */ wrapText,
        /* _icon = */ RdProperty<IconModel?>(null, iconModelNullableSerializer),
        /* _shortcutIndex = */ RdProperty(-1, FrameworkMarshallers.Int),
        /* _target = */ RdProperty("", FrameworkMarshallers.String),
        /* _enabled = */ RdProperty(true, FrameworkMarshallers.Bool),
        /* _controlId = */ RdProperty("", FrameworkMarshallers.String),
        /* _tooltip = */ RdProperty<String?>(null, stringNullableSerializer),
        /* _focus = */ RdSignal(FrameworkMarshallers.Void),
        /* _visible = */ RdOptionalProperty(ControlVisibility.marshaller)
        )
    /**
     * Prints one indented `name = value` line per part and leaves the closing parenthesis without
     * a newline, so the caller decides what follows it.
     */
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeLabel (")
        printer.indent {
            print("settings = "); settings.print(printer); println()
            print("text = "); _text.print(printer); println()
            print("wrapText = "); wrapText.print(printer); println()
            print("icon = "); _icon.print(printer); println()
            print("shortcutIndex = "); _shortcutIndex.print(printer); println()
            print("target = "); _target.print(printer); println()
            print("enabled = "); _enabled.print(printer); println()
            print("controlId = "); _controlId.print(printer); println()
            print("tooltip = "); _tooltip.print(printer); println()
            print("focus = "); _focus.print(printer); println()
            print("visible = "); _visible.print(printer); println()
        }
        printer.print(")")
    }
}
