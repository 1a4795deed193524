package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * The room left between the cells of a grid.
 */
enum class BeIntercellSpacing {
    Narrow,
    Normal,
    Wide;

    companion object {
        /**
         * Made from the BeIntercellSpacing reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<BeIntercellSpacing> = object : IMarshaller<BeIntercellSpacing> {
            override val _type: KClass<BeIntercellSpacing> = BeIntercellSpacing::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = BeIntercellSpacingReader()(ctx, buffer) as BeIntercellSpacing
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeIntercellSpacing) = BeIntercellSpacingWriter()(ctx, buffer, value)
        }
    }
}
