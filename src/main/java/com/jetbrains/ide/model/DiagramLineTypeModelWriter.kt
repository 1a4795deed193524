/*
 * Writes the argument's enum ordinal as a single int; an argument that is not an enum throws
 * ClassCastException.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class DiagramLineTypeModelWriter : (SerializationCtx, AbstractBuffer, Any) -> Unit {
    override fun invoke(
    ctx: SerializationCtx,
    stream: AbstractBuffer,
    v: Any
    ): Unit {
        stream.writeInt((v as Enum<*>).ordinal)
    }
}
