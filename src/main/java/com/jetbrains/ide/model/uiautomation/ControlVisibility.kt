package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.writeEnum
import kotlin.reflect.KClass

/**
 * Whether a control is shown and whether it takes room.
 */
enum class ControlVisibility {
    Visible,
    Hidden,
    Collapsed;

    companion object {
        /**
         * Sends the ordinal; an ordinal out of range is refused.
         */
        val marshaller: IMarshaller<ControlVisibility> = object : IMarshaller<ControlVisibility> {
            override val _type: KClass<ControlVisibility> = ControlVisibility::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = buffer.readEnum<ControlVisibility>()
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ControlVisibility) = buffer.writeEnum(value)
        }
    }
}
