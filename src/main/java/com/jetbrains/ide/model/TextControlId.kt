/*
 * Identifies one text control by its owning document, a tab index and a location kind, and
 * marshals these three values for rd transport. The document id is written polymorphically so its
 * concrete subtype survives the round trip. The index is written as a plain Int and the kind as
 * its enum ordinal, and read restores them in the same order. equals and hashCode are written out
 * over the same three fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.util.string.print

/**
 * Id of a textControl consisting of:
 * - `documentId` the document this textControl belongs to
 * - `tabIndex` index of the textControl
 * - `kind` location of the textControl
 */
data class TextControlId (
    val documentId: com.jetbrains.ide.model.EditableEntityId,
    val tabIndex: Int,
    val kind: com.jetbrains.ide.model.TextControlLocation
) : com.jetbrains.rd.util.string.IPrintable {
    //companion
    
    companion object : com.jetbrains.rd.framework.IMarshaller<com.jetbrains.ide.model.TextControlId> {
        override val _type: kotlin.reflect.KClass<com.jetbrains.ide.model.TextControlId> = com.jetbrains.ide.model.TextControlId::class
        
        override fun read(ctx: com.jetbrains.rd.framework.SerializationCtx, buffer: com.jetbrains.rd.framework.AbstractBuffer): com.jetbrains.ide.model.TextControlId  {
            // readPolymorphic rebuilds the concrete EditableEntityId subtype that writePolymorphic
            // recorded in write.
            val documentId = ctx.serializers.readPolymorphic(ctx, buffer, com.jetbrains.ide.model.EditableEntityId)
            val tabIndex = buffer.readInt()
            val kind = buffer.readEnum<com.jetbrains.ide.model.TextControlLocation>()
            return TextControlId(documentId, tabIndex, kind)
        }
        
        override fun write(ctx: com.jetbrains.rd.framework.SerializationCtx, buffer: com.jetbrains.rd.framework.AbstractBuffer, value: com.jetbrains.ide.model.TextControlId)  {
            ctx.serializers.writePolymorphic(ctx, buffer, value.documentId)
            buffer.writeInt(value.tabIndex)
            // Storing the ordinal ties the encoding to declaration order: reordering or inserting
            // TextControlLocation constants changes which kind a stored number decodes to.
            buffer.writeInt(value.kind.ordinal)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as TextControlId
        
        if (documentId != other.documentId) return false
        if (tabIndex != other.tabIndex) return false
        if (kind != other.kind) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + documentId.hashCode()
        // An Int's hashCode is the value itself, so with the same documentId and kind, adjacent
        // tab indexes give hashes exactly 31 apart.
        __r = __r*31 + tabIndex.hashCode()
        __r = __r*31 + kind.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: com.jetbrains.rd.util.string.PrettyPrinter)  {
        printer.println("TextControlId (")
        printer.indent {
            print("documentId = "); documentId.print(printer); println()
            print("tabIndex = "); tabIndex.print(printer); println()
            print("kind = "); kind.print(printer); println()
        }
        printer.print(")")
    }
}
