/*
 * Holds a text box's options: two reactive booleans, readonly and useCamelHumps, a nested
 * BeTextSettings and a plain updateSourceTrigger enum. The marshaller writes the id, readonly,
 * textSettings, useCamelHumps and then the enum, and read decodes them in the same order. The two
 * properties and textSettings are registered as bindable children. updateSourceTrigger is a fixed
 * val outside that binding, so it is set only at construction or by read.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.writeEnum
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The private constructor takes already-decoded parts from read; when omitted, updateSourceTrigger
 * defaults to TextChanged.
 */
class BeTextBoxSettings private constructor(
    private val _readonly: RdProperty<Boolean>,
    val textSettings: BeTextSettings,
    private val _useCamelHumps: RdProperty<Boolean>,
    val updateSourceTrigger: UpdateSourceTrigger = UpdateSourceTrigger.TextChanged
) : RdBindableBase() {
    /**
     * Both booleans start false, and textSettings is a fresh default BeTextSettings.
     */
    constructor(
        updateSourceTrigger: UpdateSourceTrigger = UpdateSourceTrigger.TextChanged
    ) : this(
        RdProperty(false, FrameworkMarshallers.Bool),
        BeTextSettings(),
        RdProperty(false, FrameworkMarshallers.Bool),
        updateSourceTrigger
    )

    //companion

    companion object : IMarshaller<BeTextBoxSettings> {
        override val _type: KClass<BeTextBoxSettings> = BeTextBoxSettings::class

        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeTextBoxSettings  {
            // The id precedes all fields, matching write, and withId restores it on the rebuilt
            // instance.
            val _id = RdId.read(buffer)
            val _readonly = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val textSettings = BeTextSettings.read(ctx, buffer)
            val _useCamelHumps = RdProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            // The enum is the last item in the stream, so it is read only after the nested
            // textSettings has consumed its own bytes.
            val updateSourceTrigger = buffer.readEnum<UpdateSourceTrigger>()
            return BeTextBoxSettings(_readonly, textSettings, _useCamelHumps, updateSourceTrigger).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeTextBoxSettings)  {
            value.rdid.write(buffer)
            RdProperty.write(ctx, buffer, value._readonly)
            BeTextSettings.write(ctx, buffer, value.textSettings)
            RdProperty.write(ctx, buffer, value._useCamelHumps)
            buffer.writeEnum(value.updateSourceTrigger)
        }
    }

    //fields
    val readonly: IProperty<Boolean>
        get() = _readonly
    val useCamelHumps: IProperty<Boolean>
        get() = _useCamelHumps


    //initializer
    init {
        // Only the two boolean properties get this flag; textSettings is a bindable object, not a
        // property.
        _readonly.optimizeNested = true
        _useCamelHumps.optimizeNested = true
    }

    init {
        // updateSourceTrigger is absent here because it is a plain value, not a bindable member.
        bindableChildren.add("readonly" to _readonly)
        bindableChildren.add("textSettings" to textSettings)
        bindableChildren.add("useCamelHumps" to _useCamelHumps)
    }

    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeTextBoxSettings (")
        printer.indent {
            print("readonly = "); _readonly.print(printer); println()
            print("textSettings = "); textSettings.print(printer); println()
            print("useCamelHumps = "); _useCamelHumps.print(printer); println()
            // The enum prints through the generic print extension, unlike the rd members, which
            // print themselves.
            print("updateSourceTrigger = "); updateSourceTrigger.print(printer); println()
        }
        printer.print(")")
    }
}
