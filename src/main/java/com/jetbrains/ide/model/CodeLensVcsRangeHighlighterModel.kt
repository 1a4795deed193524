/*
 * Defines an immutable highlighter value for VCS ranges in CodeLens that adds a pairing id and a
 * body flag to the fields inherited from HighlighterModel. The companion marshaller writes and
 * reads all ten fields as one flat sequence. The inherited fields come first and the two added
 * fields come last, and an intern root named "Protocol" in the serialization context decides
 * whether attributeId travels as an interned int or as a string. Equality, hashing and printing
 * all cover the same ten fields, and toString reuses the printer in single-line mode.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * pairingId and isBody are the only fields stored here; the other eight are passed straight to the
 * base constructor.
 */
class CodeLensVcsRangeHighlighterModel (
    val pairingId: Int,
    val isBody: Boolean,
    layer: Int,
    isExactRange: Boolean,
    documentVersion: DocumentVersion,
    textToHighlight: String?,
    id: Long,
    attributeId: String,
    start: Int,
    end: Int
) : HighlighterModel(layer, isExactRange, documentVersion, textToHighlight, id, attributeId, start, end) {
    //companion
    
    companion object : IMarshaller<CodeLensVcsRangeHighlighterModel> {
        override val _type: KClass<CodeLensVcsRangeHighlighterModel> = CodeLensVcsRangeHighlighterModel::class
        
        /**
         * Fields are consumed in exactly the order write produces them: the base fields first,
         * then pairingId and isBody. Changing the order on one side only would misalign every
         * field after the change.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensVcsRangeHighlighterModel  {
            val layer = buffer.readInt()
            val isExactRange = buffer.readBoolean()
            val documentVersion = DocumentVersion.read(ctx, buffer)
            // A presence flag precedes the text, matching writeNullable on the write side; false
            // yields null and no string is read.
            val textToHighlight = if (buffer.readBoolean()) buffer.readString() else null
            val id = buffer.readLong()
            // interned ids are read back with the lowest bit flipped
            val attributeId = ctx.internRoots["Protocol"]?.let { it.unInternValue(buffer.readInt() xor 1) as String } ?: buffer.readString()
            val start = buffer.readInt()
            val end = buffer.readInt()
            val pairingId = buffer.readInt()
            val isBody = buffer.readBoolean()
            // Arguments are reordered here because the constructor takes pairingId and isBody
            // first, although they were read last.
            return CodeLensVcsRangeHighlighterModel(pairingId, isBody, layer, isExactRange, documentVersion, textToHighlight, id, attributeId, start, end)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensVcsRangeHighlighterModel)  {
            buffer.writeInt(value.layer)
            buffer.writeBoolean(value.isExactRange)
            DocumentVersion.write(ctx, buffer, value.documentVersion)
            buffer.writeNullable(value.textToHighlight) { buffer.writeString(it) }
            buffer.writeLong(value.id)
            // With a "Protocol" intern root present, attributeId is written as the int id returned
            // by that root; without one, it is written as a plain string. Read picks the branch by
            // the same lookup, so both sides must share the same context setup.
            ctx.internRoots["Protocol"]?.let { root -> buffer.writeInt(root.internValue(value.attributeId)) } ?: buffer.writeString(value.attributeId)
            buffer.writeInt(value.start)
            buffer.writeInt(value.end)
            buffer.writeInt(value.pairingId)
            buffer.writeBoolean(value.isBody)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Exact runtime classes are compared, so a plain HighlighterModel or another subclass with
        // equal fields never equals this one.
        if (other == null || other::class != this::class) return false
        
        other as CodeLensVcsRangeHighlighterModel
        
        if (pairingId != other.pairingId) return false
        if (isBody != other.isBody) return false
        if (layer != other.layer) return false
        if (isExactRange != other.isExactRange) return false
        if (documentVersion != other.documentVersion) return false
        if (textToHighlight != other.textToHighlight) return false
        if (id != other.id) return false
        if (attributeId != other.attributeId) return false
        if (start != other.start) return false
        if (end != other.end) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Folds the fields in declaration order with multiplier 31. For example, pairingId 1 gives
        // 1, and then isBody true (Boolean hash 1231) gives 31 + 1231 = 1262; the Int arithmetic
        // may overflow and wrap.
        var __r = 0
        __r = __r*31 + pairingId.hashCode()
        __r = __r*31 + isBody.hashCode()
        __r = __r*31 + layer.hashCode()
        __r = __r*31 + isExactRange.hashCode()
        __r = __r*31 + documentVersion.hashCode()
        // A null text contributes 0, so null and any text whose hash is 0 hash alike here, while
        // equals still tells them apart.
        __r = __r*31 + if (textToHighlight != null) textToHighlight.hashCode() else 0
        __r = __r*31 + id.hashCode()
        __r = __r*31 + attributeId.hashCode()
        __r = __r*31 + start.hashCode()
        __r = __r*31 + end.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeLensVcsRangeHighlighterModel (")
        printer.indent {
            print("pairingId = "); pairingId.print(printer); println()
            print("isBody = "); isBody.print(printer); println()
            print("layer = "); layer.print(printer); println()
            print("isExactRange = "); isExactRange.print(printer); println()
            print("documentVersion = "); documentVersion.print(printer); println()
            print("textToHighlight = "); textToHighlight.print(printer); println()
            print("id = "); id.print(printer); println()
            print("attributeId = "); attributeId.print(printer); println()
            print("start = "); start.print(printer); println()
            print("end = "); end.print(printer); println()
        }
        printer.print(")")
    }
    
    override fun toString(): String {
        // A single-line printer turns the multi-line print layout into one line for toString.
        return PrettyPrinter().singleLine().also { print(it) }.toString()
    }
}
