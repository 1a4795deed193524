/*
 * Names the two ways a dialog closes and provides a marshaller that carries the value as its enum
 * ordinal through readEnum and writeEnum.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.writeEnum
import kotlin.reflect.KClass

/**
 * How a dialog was closed.
 */
enum class DialogResult {
    /**
     * On the wire Ok is ordinal 0 and Cancel is ordinal 1, so reordering these entries changes
     * what the other side reads.
     */
    Ok,
    Cancel;

    companion object {
        /**
         * Sends the ordinal; an ordinal out of range is refused.
         */
        val marshaller: IMarshaller<DialogResult> = object : IMarshaller<DialogResult> {
            override val _type: KClass<DialogResult> = DialogResult::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = buffer.readEnum<DialogResult>()
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DialogResult) = buffer.writeEnum(value)
        }
    }
}
