package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * How the line of a diagram edge is drawn.
 */
enum class DiagramLineTypeModel {
    Solid,
    Dashed,
    Dotted;

    companion object {
        /**
         * Made from the DiagramLineTypeModel reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<DiagramLineTypeModel> = object : IMarshaller<DiagramLineTypeModel> {
            override val _type: KClass<DiagramLineTypeModel> = DiagramLineTypeModel::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = DiagramLineTypeModelReader()(ctx, buffer) as DiagramLineTypeModel
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DiagramLineTypeModel) = DiagramLineTypeModelWriter()(ctx, buffer, value)
        }
    }
}
