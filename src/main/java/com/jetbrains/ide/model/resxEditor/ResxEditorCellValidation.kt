package com.jetbrains.ide.model.resxEditor

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * The validation state of a resource editor cell.
 */
enum class ResxEditorCellValidation {
    Valid,
    Warning,
    Error;

    companion object {
        /**
         * Made from the ResxEditorCellValidation reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<ResxEditorCellValidation> = object : IMarshaller<ResxEditorCellValidation> {
            override val _type: KClass<ResxEditorCellValidation> = ResxEditorCellValidation::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = ResxEditorCellValidationReader()(ctx, buffer) as ResxEditorCellValidation
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ResxEditorCellValidation) = ResxEditorCellValidationWriter()(ctx, buffer, value)
        }
    }
}
