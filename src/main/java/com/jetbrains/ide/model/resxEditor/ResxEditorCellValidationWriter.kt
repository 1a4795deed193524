/*
 * Encodes an enum value as its Int ordinal, the form ResxEditorCellValidationReader reads back; a
 * non-Enum v makes the cast throw.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class ResxEditorCellValidationWriter : (SerializationCtx, AbstractBuffer, Any) -> Unit  {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer, v: Any):Unit {
        stream.writeInt((v as Enum<*>).ordinal)
    }
}
