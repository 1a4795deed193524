/*
 * Decodes a ResxEditorCellValidation from an rd buffer by reading an Int ordinal and returning the
 * enum constant at that position.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class ResxEditorCellValidationReader : (SerializationCtx, AbstractBuffer) -> Any  {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer):Any { 
        val ordinal = stream.readInt()
        // Ordinals outside 0..lastIndex throw; if the enum had three constants, reading 3 or -1
        // would fail.
        if (ordinal < 0 || ordinal > ResxEditorCellValidation.values().lastIndex) throw IllegalArgumentException("\'" + ordinal + "\' not in range of ${ResxEditorCellValidation::class.simpleName} values: [0..${ResxEditorCellValidation.values().lastIndex}]")
        return ResxEditorCellValidation.values()[ordinal]
    }
}
