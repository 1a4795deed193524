package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

import kotlin.Unit
import kotlin.jvm.functions.Function3

/** Writes a [BeIntercellSpacing] value as its ordinal. */
class BeIntercellSpacingWriter : Function3<SerializationCtx, AbstractBuffer, Any, Unit>  {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer, v: Any)  {
        val x = v as Enum<*>
        // The wire value is the declaration position, so reordering BeIntercellSpacing changes
        // what the reader returns.
        stream.writeInt(x.ordinal)
    }
    
}
