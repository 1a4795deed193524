/*
 * Reads one DiagramLineTypeModel enum value from the buffer and returns it untyped, for callers
 * that take serializers as plain functions.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum

class DiagramLineTypeModelReader : (SerializationCtx, AbstractBuffer) -> Any {
    override fun invoke(
    ctx: SerializationCtx,
    stream: AbstractBuffer
    ): Any {
        return stream.readEnum<DiagramLineTypeModel>()
    }
}
