/*
 * Lists the focus degrees and supplies the marshaller that carries a degree over the protocol as
 * its ordinal.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.writeEnum
import kotlin.reflect.KClass

/**
 * How strongly a lookup holds the focus.
 */
enum class FocusDegreeModel {
    /**
     * The wire value is the position: Focused is 0, SemiFocused 1 and Unfocused 2, so inserting or
     * reordering constants changes what the other side reads.
     */
    Focused,
    SemiFocused,
    Unfocused;

    companion object {
        /**
         * Sends the ordinal; an ordinal out of range is refused.
         */
        val marshaller: IMarshaller<FocusDegreeModel> = object : IMarshaller<FocusDegreeModel> {
            override val _type: KClass<FocusDegreeModel> = FocusDegreeModel::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = buffer.readEnum<FocusDegreeModel>()
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: FocusDegreeModel) = buffer.writeEnum(value)
        }
    }
}
