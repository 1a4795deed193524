/*
 * Models a tree grid control that an rd protocol shares between two sides. It combines a root
 * line, a configuration, and reactive progress and empty-text properties with the validation,
 * enablement, focus and visibility members inherited from BeControlWithValidation. The companion
 * marshaller writes the id, then the nine inherited members, then the four own members. Reading
 * must consume them in that same order. At construction, the initializers register the own members
 * as bindable children so they bind together with the control. The public secondary constructor
 * builds every reactive member fresh: progress, emptyText and tooltip start as null,
 * handledByParent as false and enabled as true.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.ide.model.RichTextModel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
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

class BeTreeGrid private constructor(
    val fakeRoot: BeTreeGridLine,
    val configuration: BeTreeConfiguration,
    private val _progress: RdProperty<AbstractProgress?>,
    private val _emptyText: RdProperty<RichTextModel?>,
    _validationResult: RdOptionalProperty<ValidationResult>,
    _validationStyle: RdOptionalProperty<ValidationStyle>,
    _handledByParent: RdProperty<Boolean>,
    _revalidate: RdSignal<Unit>,
    _enabled: RdProperty<Boolean>,
    _controlId: RdProperty<String>,
    _tooltip: RdProperty<String?>,
    _focus: RdSignal<Unit>,
    _visible: RdOptionalProperty<ControlVisibility>,
) : BeControlWithValidation (
    _validationResult,
    _validationStyle,
    _handledByParent,
    _revalidate,
    _enabled,
    _controlId,
    _tooltip,
    _focus,
    _visible,
) {
    //companion
    
    companion object : IMarshaller<BeTreeGrid> {
        /**
         * Reports the concrete class that this marshaller handles, so the framework can match
         * values to it.
         */
        override val _type: KClass<BeTreeGrid> = BeTreeGrid::class
        
        /**
         * These wrapped serializers are created once and shared by read and the secondary
         * constructor. The polymorphic wrapper lets progress carry any registered AbstractProgress
         * subtype, and nullable() allows null.
         */
        private val __AbstractProgressNullableSerializer = AbstractPolymorphic(AbstractProgress).nullable()
        private val __RichTextModelNullableSerializer = RichTextModel.nullable()
        private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeTreeGrid  {
            // The id comes first because write emits rdid before anything else. It is attached to
            // the new instance through withId only after every member has been read.
            val _id = RdId.read(buffer)
            // The read order here must match write exactly, member for member. Swapping any two
            // reads would make later reads consume the wrong bytes.
            val _validationResult = RdOptionalProperty.read(ctx, buffer, ValidationResult)
            val _validationStyle = RdOptionalProperty.read(ctx, buffer, ValidationStyle.marshaller)
            val _handledByParent = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _revalidate = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _enabled = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _controlId = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _tooltip = RdProperty.read(ctx, buffer, __StringNullableSerializer)
            val _focus = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _visible = RdOptionalProperty.read(ctx, buffer, ControlVisibility.marshaller)
            // The own members come after the inherited ones on the wire. Each is decoded by its
            // own type's companion reader.
            val fakeRoot = BeTreeGridLine.read(ctx, buffer)
            val configuration = BeTreeConfiguration.read(ctx, buffer)
            val _progress = RdProperty.read(ctx, buffer, __AbstractProgressNullableSerializer)
            val _emptyText = RdProperty.read(ctx, buffer, __RichTextModelNullableSerializer)
            // The constructor takes the own members first, so the arguments are rearranged from
            // the wire order. The resulting object is then stamped with the id that was read.
            return BeTreeGrid(fakeRoot, configuration, _progress, _emptyText, _validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeTreeGrid)  {
            // This mirrors read. The id is written first, then the inherited members, then
            // fakeRoot, configuration, progress and emptyText.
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
            BeTreeGridLine.write(ctx, buffer, value.fakeRoot)
            BeTreeConfiguration.write(ctx, buffer, value.configuration)
            RdProperty.write(ctx, buffer, value._progress)
            RdProperty.write(ctx, buffer, value._emptyText)
        }
        
        
    }
    //fields
    val progress : IProperty<AbstractProgress?> get() = _progress
    /**
     * Both properties are exposed only as IProperty, so callers can observe and set values. The rd
     * backing fields stay private for marshalling and binding.
     */
    val emptyText : IProperty<RichTextModel?> get() = _emptyText
    //initializer
    init {
        // This runs at construction, so the setting is already in place before the control or its
        // empty text is ever bound.
        _emptyText.optimizeNested = true
    }
    
    init {
        // Each pair gives the name and the member that bind together with this control. progress
        // and emptyText are registered through their private rd fields rather than the public
        // IProperty views.
        bindableChildren.add("fakeRoot" to fakeRoot)
        bindableChildren.add("configuration" to configuration)
        bindableChildren.add("progress" to _progress)
        bindableChildren.add("emptyText" to _emptyText)
    }
    
    //secondary constructor
    constructor(
        fakeRoot: BeTreeGridLine,
        configuration: BeTreeConfiguration
    ) : this(
        fakeRoot,
        configuration,
        RdProperty<AbstractProgress?>(null, __AbstractProgressNullableSerializer),
        RdProperty<RichTextModel?>(null, __RichTextModelNullableSerializer),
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
        // Prints all thirteen members in a labelled, indented block: the own members first, then
        // the inherited ones.
        printer.println("BeTreeGrid (")
        printer.indent {
            print("fakeRoot = "); fakeRoot.print(printer); println()
            print("configuration = "); configuration.print(printer); println()
            print("progress = "); _progress.print(printer); println()
            print("emptyText = "); _emptyText.print(printer); println()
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
        // Closes the block without a trailing newline, so an enclosing printer can continue on the
        // same line.
        printer.print(")")
    }
}
