/*
 * Describes one diagram edge as source and target node ids, a line type and optional arrows at its
 * start and end, and carries it through rd serialization. The companion marshaller's read and
 * write walk the five fields in the same fixed order, so the two must change together. Equality,
 * hashing and pretty printing are spelled out field by field over the same five fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeEnum
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class DiagramEdgeModel (
    val fromId: Int,
    val toId: Int,
    val lineType: DiagramLineTypeModel,
    val startArrow: DiagramArrowTypeModel?,
    val endArrow: DiagramArrowTypeModel?
) : IPrintable {
    //companion
    
    companion object : IMarshaller<DiagramEdgeModel> {
        override val _type: KClass<DiagramEdgeModel> = DiagramEdgeModel::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): DiagramEdgeModel  {
            val fromId = buffer.readInt()
            val toId = buffer.readInt()
            val lineType = buffer.readEnum<DiagramLineTypeModel>()
            // A null arrow is encoded through writeNullable and comes back as null here, so an
            // edge without arrowheads round-trips unchanged.
            val startArrow = buffer.readNullable { buffer.readEnum<DiagramArrowTypeModel>() }
            val endArrow = buffer.readNullable { buffer.readEnum<DiagramArrowTypeModel>() }
            return DiagramEdgeModel(fromId, toId, lineType, startArrow, endArrow)
        }
        
        /**
         * Reordering these writes without the same change in read makes read assign bytes to the
         * wrong fields, corrupting every field after the swap.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DiagramEdgeModel)  {
            buffer.writeInt(value.fromId)
            buffer.writeInt(value.toId)
            buffer.writeEnum(value.lineType)
            buffer.writeNullable(value.startArrow) { buffer.writeEnum(it) }
            buffer.writeNullable(value.endArrow) { buffer.writeEnum(it) }
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Runtime classes must match exactly, and null or any other type is unequal.
        if (other == null || other::class != this::class) return false
        
        other as DiagramEdgeModel
        
        if (fromId != other.fromId) return false
        if (toId != other.toId) return false
        if (lineType != other.lineType) return false
        if (startArrow != other.startArrow) return false
        if (endArrow != other.endArrow) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Folds fields in declaration order as r = r*31 + hash, with a null arrow adding 0; for
        // fromId 1 and toId 2 the running value is 0*31+1 = 1, then 1*31+2 = 33.
        var __r = 0
        __r = __r*31 + fromId.hashCode()
        __r = __r*31 + toId.hashCode()
        __r = __r*31 + lineType.hashCode()
        __r = __r*31 + if (startArrow != null) startArrow.hashCode() else 0
        __r = __r*31 + if (endArrow != null) endArrow.hashCode() else 0
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("DiagramEdgeModel (")
        printer.indent {
            print("fromId = "); fromId.print(printer); println()
            print("toId = "); toId.print(printer); println()
            print("lineType = "); lineType.print(printer); println()
            print("startArrow = "); startArrow.print(printer); println()
            print("endArrow = "); endArrow.print(printer); println()
        }
        printer.print(")")
    }
}
