/*
 * Encodes a key as an Int ordinal, the form that RunConfigurationTemplateKeyReader decodes through
 * values()[ordinal].
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

// Writes an enum value as its ordinal
 class RunConfigurationTemplateKeyWriter : (SerializationCtx, AbstractBuffer, Any) -> Unit {
    override fun invoke(
            ctx: SerializationCtx,
            stream: AbstractBuffer,
            v: Any
    ) {
        // A non-enum argument fails this cast with ClassCastException.
        stream.writeInt((v as Enum<*>).ordinal)
    }
}
