/*
 * Carries one signature entry, made of a required signature text block, an optional description
 * block and the three fields passed to the base class, and converts it to and from an rd buffer
 * through its companion marshaller. The read method must consume values in exactly the order write
 * emits them: argument index, the two flags, the signature block, then a presence flag followed by
 * the description block when one is there. Equality, hashing and pretty printing all cover the
 * same five fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * A signature item made of a signature text block and an optional description block.
 */
class RawSignatureItem (
    val signature: RichTextBlockModel, 
    val description: RichTextBlockModel?, 
    currentArgumentIdx: Int,
    isDeprecated: Boolean,
    isDisabled: Boolean
) : com.jetbrains.ide.model.SignatureItemModel(currentArgumentIdx, isDeprecated, isDisabled) {
    
    //companion
    
    companion object : IMarshaller<RawSignatureItem> {
        override val _type: KClass<RawSignatureItem> = RawSignatureItem::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RawSignatureItem  {
            val currentArgumentIdx = buffer.readInt()
            val isDeprecated = buffer.readBool()
            val isDisabled = buffer.readBool()
            val signature = RichTextBlockModel.read(ctx, buffer)
            // A false presence flag leaves the description null without reading anything more,
            // while a true one reads a full block; this mirrors the writeNullable call in write.
            val description = if (buffer.readBool()) RichTextBlockModel.read(ctx, buffer) else null
            return RawSignatureItem(signature, description, currentArgumentIdx, isDeprecated, isDisabled)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RawSignatureItem)  {
            buffer.writeInt(value.currentArgumentIdx)
            buffer.writeBool(value.isDeprecated)
            buffer.writeBool(value.isDisabled)
            RichTextBlockModel.write(ctx, buffer, value.signature)
            // writeNullable emits the presence flag that read checks before it decides whether a
            // description block follows.
            buffer.writeNullable(value.description) { RichTextBlockModel.write(ctx, buffer, it) }
        }
    }
    //equals trait
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes instead of using an is-check means an instance of a
        // subclass never equals a RawSignatureItem, which keeps equals symmetric.
        if (other == null || other::class != this::class) return false
        
        other as RawSignatureItem
        
        if (signature != other.signature) return false
        if (description != other.description) return false
        if (currentArgumentIdx != other.currentArgumentIdx) return false
        if (isDeprecated != other.isDeprecated) return false
        if (isDisabled != other.isDisabled) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int {
        // Folds the field hashes in the same order equals compares them, multiplying by 31 at each
        // step, and a null description adds 0; for example, signature hash 2 and a null
        // description give (2*31 + 0) before the index is folded in.
        var __r = 0
        __r = __r*31 + signature.hashCode()
        __r = __r*31 + if (description != null) description.hashCode() else 0
        __r = __r*31 + currentArgumentIdx.hashCode()
        __r = __r*31 + isDeprecated.hashCode()
        __r = __r*31 + isDisabled.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter) {
        printer.println("RawSignatureItem (")
        printer.indent {
            print("signature = "); signature.print(printer); println()
            print("description = "); description.print(printer); println()
            print("currentArgumentIdx = "); currentArgumentIdx.print(printer); println()
            print("isDeprecated = "); isDeprecated.print(printer); println()
            print("isDisabled = "); isDisabled.print(printer); println()
        }
        printer.print(")")
    }
    
    /**
     * Printing into a single-line PrettyPrinter gives the same field layout as print, without line
     * breaks.
     */
    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
