/*
 * Encodes an enum value as its Int ordinal, the form that BeIntercellSpacingReader reads back.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

/** Writes a [BeIntercellSpacing] value as its ordinal. */
class BeIntercellSpacingWriter : Function3<SerializationCtx, AbstractBuffer, Any, Unit>  {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer, v: Any)  {
        // A value that is not an enum throws ClassCastException. Reordering the enum's constants
        // changes what stored ordinals mean.
        stream.writeInt((v as Enum<*>).ordinal)
    }
    
}
