package com.jetbrains.ide.model.resxEditor

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class ResxEditorCellValidationReader : (SerializationCtx, AbstractBuffer) -> Any  {
    override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer):Any { 
        val __value = stream.readInt()
        // Rejects any int outside 0..lastIndex before indexing. With three constants, 3 or -1
        // throws instead of reading past the array.
        if (__value < 0 || __value > ResxEditorCellValidation.values().lastIndex) throw IllegalArgumentException("\'" + __value + "\' not in range of ${ResxEditorCellValidation::class.simpleName} values: [0..${ResxEditorCellValidation.values().lastIndex}]")
        return ResxEditorCellValidation.values()[__value]
    }
}
