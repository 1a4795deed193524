package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

/**
 * How the lines of a rich text block are aligned.
 */
enum class ContentAlignmentKind {
    Left,
    Center,
    Right;

    companion object {
        /**
         * Made from the ContentAlignmentKind reader and writer, which send the ordinal.
         */
        val marshaller: IMarshaller<ContentAlignmentKind> = object : IMarshaller<ContentAlignmentKind> {
            override val _type: KClass<ContentAlignmentKind> = ContentAlignmentKind::class
            override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = ContentAlignmentKindSerializerReader()(ctx, buffer) as ContentAlignmentKind
            override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ContentAlignmentKind) = ContentAlignmentKindSerializerWriter()(ctx, buffer, value)
        }
    }
}
