/*
 * Carries one line-marker highlighter across the rd protocol and back. The companion marshaller
 * first writes the fields inherited from HighlighterModel, layer through end. It then writes
 * rendererId, thickness, position and isActive. Read consumes them in exactly that order, so a
 * change to one side must be mirrored in the other or every later field is misread. Equality,
 * hashing and pretty printing all cover the same twelve fields, and toString reuses the pretty
 * printer on a single line.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readInterned
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeInterned
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The constructor lists the line-marker fields first, while the wire puts the inherited fields
 * first; read collects them in wire order and then reorders them for this constructor.
 */
class LineMarkerHighlighterModel (
    val rendererId: String?,
    val thickness: Int,
    val position: LineMarkerPosition,
    val isActive: Boolean,
    layer: Int,
    isExactRange: Boolean,
    documentVersion: DocumentVersion,
    textToHighlight: String?,
    id: Long,
    attributeId: String,
    start: Int,
    end: Int
) : HighlighterModel(layer, isExactRange, documentVersion, textToHighlight, id, attributeId, start, end) {
    /**
     * Acts as the marshaller for this type, and _type ties it to LineMarkerHighlighterModel so the
     * framework can match instances to it.
     */
    companion object : IMarshaller<LineMarkerHighlighterModel> {
        override val _type: KClass<LineMarkerHighlighterModel> = LineMarkerHighlighterModel::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LineMarkerHighlighterModel  {
            val layer = buffer.readInt()
            val isExactRange = buffer.readBool()
            val documentVersion = DocumentVersion.read(ctx, buffer)
            val textToHighlight = buffer.readNullable { buffer.readString() }
            val id = buffer.readLong()
            // attributeId is read through the context's interning table under the "Protocol" key,
            // the same key write uses; a mismatch between the two would break decoding.
            val attributeId = ctx.readInterned(buffer, "Protocol") { _, _ -> buffer.readString() }
            val start = buffer.readInt()
            val end = buffer.readInt()
            // A null rendererId is only the nullable marker on the wire, while a non-null one is
            // interned under the same key as attributeId.
            val rendererId = buffer.readNullable { ctx.readInterned(buffer, "Protocol") { _, _ -> buffer.readString() } }
            val thickness = buffer.readInt()
            // The ordinal is range-checked before indexing, so a bad value such as -1 fails with
            // an IllegalArgumentException that names the valid range, not with an array index
            // error.
            val position = run {
                val values = LineMarkerPosition.values()
                val ordinal = buffer.readInt()
                if (ordinal < 0 || ordinal > values.lastIndex) throw IllegalArgumentException("'" + ordinal.toString() +  "' not in range of " + LineMarkerPosition::class.simpleName + " values: [" + 0 + ".." + values.lastIndex + "]")
                values[ordinal]
            }
            val isActive = buffer.readBool()
            // Values are passed in constructor order, not in the order they were read.
            return LineMarkerHighlighterModel(rendererId, thickness, position, isActive, layer, isExactRange, documentVersion, textToHighlight, id, attributeId, start, end)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LineMarkerHighlighterModel)  {
            buffer.writeInt(value.layer)
            buffer.writeBool(value.isExactRange)
            DocumentVersion.write(ctx, buffer, value.documentVersion)
            buffer.writeNullable(value.textToHighlight) { buffer.writeString(it) }
            buffer.writeLong(value.id)
            ctx.writeInterned(buffer, value.attributeId, "Protocol") { _, _, internedValue -> buffer.writeString(internedValue) }
            buffer.writeInt(value.start)
            buffer.writeInt(value.end)
            buffer.writeNullable(value.rendererId) { ctx.writeInterned(buffer, it, "Protocol") { _, _, internedValue -> buffer.writeString(internedValue) } }
            buffer.writeInt(value.thickness)
            // Only the ordinal travels, so both ends need the LineMarkerPosition constants
            // declared in the same order.
            buffer.writeInt(value.position.ordinal)
            buffer.writeBool(value.isActive)
        }
        
    }
    
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one even when
        // every field matches.
        if (other == null || other::class != this::class) return false
        
        other as LineMarkerHighlighterModel
        
        if (rendererId != other.rendererId) return false
        if (thickness != other.thickness) return false
        if (position != other.position) return false
        if (isActive != other.isActive) return false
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
        // Folds each field with a multiply-by-31 step in the same field order as equals, with
        // nulls counting as 0, so equal instances get equal hashes; Int overflow simply wraps.
        var __r = 0
        __r = __r*31 + if (rendererId != null) rendererId.hashCode() else 0
        __r = __r*31 + thickness.hashCode()
        __r = __r*31 + position.hashCode()
        __r = __r*31 + isActive.hashCode()
        __r = __r*31 + layer.hashCode()
        __r = __r*31 + isExactRange.hashCode()
        __r = __r*31 + documentVersion.hashCode()
        __r = __r*31 + if (textToHighlight != null) textToHighlight.hashCode() else 0
        __r = __r*31 + id.hashCode()
        __r = __r*31 + attributeId.hashCode()
        __r = __r*31 + start.hashCode()
        __r = __r*31 + end.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("LineMarkerHighlighterModel (")
        printer.indent {
            print("rendererId = "); rendererId.print(printer); println()
            print("thickness = "); thickness.print(printer); println()
            print("position = "); position.print(printer); println()
            print("isActive = "); isActive.print(printer); println()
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
    
    override fun toString(): String  {
        // singleLine makes print's multi-line layout come out on one line for toString.
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}
