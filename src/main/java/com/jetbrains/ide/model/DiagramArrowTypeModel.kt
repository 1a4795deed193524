package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.writeEnum
import kotlin.reflect.KClass

/**
 * The head drawn at one end of a diagram edge.
 */
enum class DiagramArrowTypeModel {
    Arrow,
    Triangle,
    Diamond;

    companion object {
        /**
         * Sends the ordinal; an ordinal out of range is refused.
         */
        val marshaller: IMarshaller<DiagramArrowTypeModel> = object : IMarshaller<DiagramArrowTypeModel> {
            override val _type: KClass<DiagramArrowTypeModel> = DiagramArrowTypeModel::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = buffer.readEnum<DiagramArrowTypeModel>()
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DiagramArrowTypeModel) = buffer.writeEnum(value)
        }
    }
}
