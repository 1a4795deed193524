/*
 * Describes a background task with a fixed title, a cancel flag and an update interval, plus
 * reactive header, description, progress and indeterminate state and a cancel signal, as one
 * bindable rd model. The companion marshaller writes the model's id and then each field in a fixed
 * order, and read rebuilds the model through the private constructor in that same order. The
 * public secondary constructor builds a fresh model with empty properties. The two init blocks
 * configure the four properties and register all five reactive members as named children, so
 * binding this model also binds them.
 */
package com.jetbrains.ide.model.notifications

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class BackgroundTaskModel private constructor(
    val title: String,
    private val _header: RdProperty<String?>,
    private val _description: RdProperty<String?>,
    private val _progress: RdOptionalProperty<Double>,
    private val _isIndeterminate: RdOptionalProperty<Boolean>,
    val isCancelable: Boolean,
    private val _cancel: RdSignal<Unit>,
    val updateInterval: Int
) : RdBindableBase() {
    //companion
    
    companion object : IMarshaller<BackgroundTaskModel> {
        override val _type: KClass<BackgroundTaskModel> = BackgroundTaskModel::class
        
        
        /**
         * One nullable string marshaller serves both header and description, in read and in the
         * secondary constructor, so both ends encode these values the same way.
         */
        private val __StringNullableSerializer = nullable(FrameworkMarshallers.String)
        
        
        /**
         * The id comes first, then fields in exactly the order write emits them: title, header,
         * description, progress, isIndeterminate, isCancelable, cancel, updateInterval. Any change
         * in order or field set must be made in both methods, or every later read takes bytes
         * meant for another field.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BackgroundTaskModel {
            val _id = RdId.read(buffer)
            val title = buffer.readString()
            val _header = RdProperty.read(ctx, buffer, __StringNullableSerializer)
            val _description = RdProperty.read(ctx, buffer, __StringNullableSerializer)
            val _progress = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Double)
            val _isIndeterminate = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val isCancelable = buffer.readBool()
            val _cancel = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val updateInterval = buffer.readInt()
            // withId attaches the id read at the start, so the rebuilt model keeps the identity
            // the writer gave it.
            return BackgroundTaskModel(title,_header,_description,_progress,_isIndeterminate,isCancelable,_cancel,updateInterval).withId(_id)
        }
        
        
        
        
        /**
         * The id is written before any field because read expects it at the front of the buffer.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BackgroundTaskModel)  {
            value.rdid.write(buffer)
            buffer.writeString(value.title)
            RdProperty.write(ctx, buffer, value._header)
            RdProperty.write(ctx, buffer, value._description)
            RdOptionalProperty.write(ctx, buffer, value._progress)
            RdOptionalProperty.write(ctx, buffer, value._isIndeterminate)
            buffer.writeBool(value.isCancelable)
            RdSignal.write(ctx, buffer, value._cancel)
            buffer.writeInt(value.updateInterval)
        }
        
        
    }
    //fields
    val header: IProperty<String?> get() = _header
    val description: IProperty<String?> get() = _description
    val progress: IOptProperty<Double> get() = _progress
    val isIndeterminate: IOptProperty<Boolean> get() = _isIndeterminate
    /**
     * Exposing cancel as ISource lets holders subscribe to cancellation but not fire it through
     * this reference.
     */
    val cancel: ISource<Unit> get() = _cancel
    //initializer
    init {
        // Only the four properties get optimizeNested and async set to true; the cancel signal
        // keeps its defaults.
        _header.optimizeNested = true
        _description.optimizeNested = true
        _progress.optimizeNested = true
        _isIndeterminate.optimizeNested = true
        _header.async = true
        _description.async = true
        _progress.async = true
        _isIndeterminate.async = true
    }
    
    init {
        // Each child is added with a name, and cancel is included even though the block above
        // leaves it unchanged, so it still binds along with the model.
        bindableChildren.add("header" to _header)
        bindableChildren.add("description" to _description)
        bindableChildren.add("progress" to _progress)
        bindableChildren.add("isIndeterminate" to _isIndeterminate)
        bindableChildren.add("cancel" to _cancel)
    }
    
    //secondary constructor
    constructor(
        title: String,
        isCancelable: Boolean,
        updateInterval: Int
    ) : this(
        title,
        RdProperty<String?>(null, __StringNullableSerializer),
        RdProperty<String?>(null, __StringNullableSerializer),
        RdOptionalProperty<Double>(FrameworkMarshallers.Double),
        RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
        isCancelable,
        RdSignal<Unit>(FrameworkMarshallers.Void),
        updateInterval
    )
    //pretty print
    override fun print(printer: PrettyPrinter) {
        // Each field prints on its own indented line between the opening line and the closing
        // parenthesis.
        printer.println("BackgroundTaskModel (")
        printer.indent {
            print("title = "); title.print(printer); println()
            print("header = "); _header.print(printer); println()
            print("description = "); _description.print(printer); println()
            print("progress = "); _progress.print(printer); println()
            print("isIndeterminate = "); _isIndeterminate.print(printer); println()
            print("isCancelable = "); isCancelable.print(printer); println()
            print("cancel = "); _cancel.print(printer); println()
            print("updateInterval = "); updateInterval.print(printer); println()
        }
        printer.print(")")
    }
}
