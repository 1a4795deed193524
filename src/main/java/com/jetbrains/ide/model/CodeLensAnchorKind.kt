package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * Where a code lens stands against the line it belongs to.
 */
enum class CodeLensAnchorKind {
    Above,
    Inline,
    Below;

    companion object {
        /**
         * Made from the CodeLensAnchorKind reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<CodeLensAnchorKind> = object : IMarshaller<CodeLensAnchorKind> {
            override val _type: KClass<CodeLensAnchorKind> = CodeLensAnchorKind::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = CodeLensAnchorKindReader()(ctx, buffer) as CodeLensAnchorKind
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensAnchorKind) = CodeLensAnchorKindWriter()(ctx, buffer, value)
        }
    }
}
