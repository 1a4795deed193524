package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.writeEnum
import kotlin.reflect.KClass

/**
 * How a failed validation is shown on a control.
 */
enum class ValidationStyle {
    Border,
    Tooltip;

    companion object {
        /**
         * Sends the ordinal; an ordinal out of range is refused.
         */
        val marshaller: IMarshaller<ValidationStyle> = object : IMarshaller<ValidationStyle> {
            override val _type: KClass<ValidationStyle> = ValidationStyle::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = buffer.readEnum<ValidationStyle>()
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ValidationStyle) = buffer.writeEnum(value)
        }
    }
}
