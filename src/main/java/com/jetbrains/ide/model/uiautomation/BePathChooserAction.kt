/*
 * A button action for choosing a path: three reactive String properties (selected path, initial
 * path, mask), a fixed PathChooser kind and the inherited click signal. The companion writes the
 * id, click, the three properties in order and then the PathChooser ordinal. read consumes them in
 * exactly that order, so the two methods must change together. The public constructor starts every
 * property as an empty string, and read uses the private one to rebuild an instance under its
 * transmitted id. The init block registers the properties as bindable children so they bind along
 * with the action.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

import kotlin.reflect.KClass

class BePathChooserAction private constructor(
    private val _selectedPath: RdProperty<String>,
    private val _initialPath: RdProperty<String>,
    private val _mask: RdProperty<String>,
    val pathChooser: PathChooser,
    _click: RdSignal<Unit>
) : BeButtonAction (_click) {
    //companion
    
    companion object : IMarshaller<BePathChooserAction> {
        override val _type: KClass<BePathChooserAction> = BePathChooserAction::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BePathChooserAction  {
            val _id = RdId.read(buffer)
            val _click = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _selectedPath = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _initialPath = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            val _mask = RdProperty.read(ctx, buffer, FrameworkMarshallers.String)
            // The ordinal is checked the same way as in BeIntercellSpacingReader; an out-of-range
            // value throws IllegalArgumentException before anything is constructed.
            val ordinal = buffer.readInt()
            val values = PathChooser.values()
            require(ordinal in 0..values.lastIndex) {
                "'$ordinal' not in range of ${PathChooser::class.simpleName} values: [0..${values.lastIndex}]"
            }
            val pathChooser = values[ordinal]
            // withId gives the rebuilt instance the id read at the start rather than a fresh one.
            return BePathChooserAction(_selectedPath, _initialPath, _mask, pathChooser, _click).withId(_id)
        }
        
        
        /**
         * The field order must match read exactly: id, click, selectedPath, initialPath, mask,
         * pathChooser.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BePathChooserAction)  {
            value.rdid.write(buffer)
            RdSignal.write(ctx, buffer, value._click)
            RdProperty.write(ctx, buffer, value._selectedPath)
            RdProperty.write(ctx, buffer, value._initialPath)
            RdProperty.write(ctx, buffer, value._mask)
            // pathChooser is a plain val rather than a property, so it is fixed for the life of
            // the instance and travels only as this ordinal.
            buffer.writeInt(value.pathChooser.ordinal)
        }
        
        
    }
    //fields
    
    val selectedPath : IProperty<String> get() = _selectedPath
    val initialPath : IProperty<String> get() = _initialPath
    val mask : IProperty<String> get() = _mask
    //initializer
    init {
        _selectedPath.optimizeNested = true
        _initialPath.optimizeNested = true
        _mask.optimizeNested = true
        
        // The child names match the public property names; click is already registered by
        // BeButtonAction's init block.
        bindableChildren.add("selectedPath" to _selectedPath)
        bindableChildren.add("initialPath" to _initialPath)
        bindableChildren.add("mask" to _mask)
    }
    //secondary constructor
    constructor(pathChooser : PathChooser) : this(
        RdProperty<String>("", FrameworkMarshallers.String),
        RdProperty<String>("", FrameworkMarshallers.String),
        RdProperty<String>("", FrameworkMarshallers.String),
        pathChooser,
        RdSignal<Unit>(FrameworkMarshallers.Void)
    
    )
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Prints every field, including the inherited click signal, one per indented line.
        printer.println("BePathChooserAction (")
        printer.indent {
            print("selectedPath = "); _selectedPath.print(printer); println()
            print("initialPath = "); _initialPath.print(printer); println()
            print("mask = "); _mask.print(printer); println()
            print("pathChooser = "); pathChooser.print(printer); println()
            print("click = "); _click.print(printer); println()
        }
        printer.print(")")
    }
}
