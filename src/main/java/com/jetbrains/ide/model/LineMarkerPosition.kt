package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * The side of the line on which a line marker is drawn.
 */
enum class LineMarkerPosition {
    Left,
    Right;

    companion object {
        /**
         * Made from the LineMarkerPosition reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<LineMarkerPosition> = object : IMarshaller<LineMarkerPosition> {
            override val _type: KClass<LineMarkerPosition> = LineMarkerPosition::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = LineMarkerPositionReader()(ctx, buffer) as LineMarkerPosition
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LineMarkerPosition) = LineMarkerPositionWriter()(ctx, buffer, value)
        }
    }
}
