package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The version of the document that a highlighter was made for.
 */
data class DocumentVersion (
    val version: Int
) : IPrintable {
    //companion

    companion object : IMarshaller<DocumentVersion> {
        override val _type: KClass<DocumentVersion> = DocumentVersion::class

        /**
         * Fields are read in the order write emits them: version.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): DocumentVersion  {
            val version = buffer.readInt()
            return DocumentVersion(version)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DocumentVersion)  {
            buffer.writeInt(value.version)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("DocumentVersion (")
        printer.indent {
            print("version = "); version.print(printer); println()
        }
        printer.print(")")
    }
}
