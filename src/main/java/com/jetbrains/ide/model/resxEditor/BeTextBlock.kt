/*
 * A control that holds a text property in addition to the members it inherits from BeControl, each
 * of them a reactive property or signal. The companion serializes the control as its id, then the
 * five inherited members, then text, and read rebuilds it with the same id. The public constructor
 * takes only the text. It starts the control enabled, with an empty control id, a null tooltip, a
 * new focus signal and visibility unset.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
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
 * A text shown in a resource editor cell, which the user does not edit.
 */
class BeTextBlock private constructor(
    private val _text: RdProperty<String>,
    _enabled: RdProperty<Boolean>,
    _controlId: RdProperty<String>,
    _tooltip: RdProperty<String?>,
    _focus: RdSignal<Unit>,
    _visible: RdOptionalProperty<ControlVisibility>
) : BeControl(_enabled, _controlId, _tooltip, _focus, _visible) {
    //companion

    companion object : IMarshaller<BeTextBlock> {
        override val _type: KClass<BeTextBlock> = BeTextBlock::class

        /**
         * Read and the public constructor share this one nullable-string marshaller, so the
         * tooltip property uses the same marshaller however the control was created.
         */
        private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()

        /**
         * Read order must match write: id, the inherited members, then text.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeTextBlock  {
            val _id = RdId.read(buffer)
            val _enabled = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _controlId = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _tooltip = RdProperty.read(ctx, buffer, __StringNullableSerializer)
            val _focus = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _visible = RdOptionalProperty.read(ctx, buffer, ControlVisibility.marshaller)
            // Text comes last because write emits it last, even though the private constructor
            // takes it first. Keep this position in step with write.
            val _text = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            // withId gives the rebuilt control the id that was read first, so both sides refer to
            // the same entity.
            return BeTextBlock(_text, _enabled, _controlId, _tooltip, _focus, _visible).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeTextBlock)  {
            value.rdid.write(buffer)
            RdProperty.write(ctx, buffer, value._enabled)
            RdProperty.write(ctx, buffer, value._controlId)
            RdProperty.write(ctx, buffer, value._tooltip)
            RdSignal.write(ctx, buffer, value._focus)
            RdOptionalProperty.write(ctx, buffer, value._visible)
            RdProperty.write(ctx, buffer, value._text)
        }
    }
    //fields
    val text: IProperty<String> get() = _text
    //initializer
    init {
        // Only text is registered here; the other members are handed to BeControl through the
        // constructor.
        bindableChildren.add("text" to _text)
    }

    //secondary constructor
    constructor(text: String) : this(
        RdProperty(text, FrameworkMarshallers.String),
        RdProperty(true, FrameworkMarshallers.Bool),
        RdProperty("", FrameworkMarshallers.String),
        RdProperty<String?>(null, __StringNullableSerializer),
        RdSignal(FrameworkMarshallers.Void),
        RdOptionalProperty(ControlVisibility.marshaller)
    )

    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeTextBlock (")
        printer.indent {
            // print shows text first, unlike the wire order; this does not affect serialization.
            print("text = "); _text.print(printer); println()
            print("enabled = "); _enabled.print(printer); println()
            print("controlId = "); _controlId.print(printer); println()
            print("tooltip = "); _tooltip.print(printer); println()
            print("focus = "); _focus.print(printer); println()
            print("visible = "); _visible.print(printer); println()
        }
        printer.print(")")
    }
}
