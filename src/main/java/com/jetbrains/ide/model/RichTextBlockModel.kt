/*
 * Holds a block of rich-text lines with an alignment and an interline spacing, and carries it over
 * an rd protocol connection. The companion marshaller writes the lines list, then the alignment as
 * its ordinal, then the spacing, and read consumes them in that same order, so the two must change
 * together. equals, hashCode and print each cover all three fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RichTextBlockModel (
    val lines: List<RichTextModel>,
    val alignment: ContentAlignmentKind,
    val interlineSpacing: Int
) : IPrintable {
    //companion
    
    companion object : IMarshaller<RichTextBlockModel> {
        override val _type: KClass<RichTextBlockModel> = RichTextBlockModel::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RichTextBlockModel  {
            val lines = buffer.readList { RichTextModel.read(ctx, buffer) }
            // This decodes the ordinal that write stores with writeInt, so reordering the
            // ContentAlignmentKind constants changes which value a peer reads.
            val alignment = buffer.readEnum<ContentAlignmentKind>()
            val interlineSpacing = buffer.readInt()
            return RichTextBlockModel(lines, alignment, interlineSpacing)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RichTextBlockModel) {
            buffer.writeList(value.lines) { v -> RichTextModel.write(ctx, buffer, v) }
            buffer.writeInt(value.alignment.ordinal)
            buffer.writeInt(value.interlineSpacing)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // The exact class must match, so an instance of any subclass never equals this one.
        if (other == null || other::class != this::class) return false
        
        other as RichTextBlockModel
        
        if (lines != other.lines) return false
        if (alignment != other.alignment) return false
        if (interlineSpacing != other.interlineSpacing) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        // The hash is built as ((0*31 + hash(lines))*31 + hash(alignment))*31 + spacing; for
        // example, with hashes 2 and 5 and spacing 3 it is 2*961 + 5*31 + 3 = 2080. Overflow wraps
        // silently.
        __r = __r*31 + lines.hashCode()
        __r = __r*31 + alignment.hashCode()
        __r = __r*31 + interlineSpacing.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RichTextBlockModel (")
        printer.indent {
            print("lines = "); lines.print(printer); println()
            print("alignment = "); alignment.print(printer); println()
            print("interlineSpacing = "); interlineSpacing.print(printer); println()
        }
        printer.print(")")
    }
}
