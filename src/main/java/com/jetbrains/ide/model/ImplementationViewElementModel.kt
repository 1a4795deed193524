/*
 * Carries one entry of an implementation view: an int id, an optional name and text, a required
 * presentable text, and an optional location text, location icon and containing file. The
 * companion marshaller fixes the wire order. read decodes the fields in declaration order, taking
 * a boolean flag before each nullable field and reading the value only when the flag is true.
 * write emits the same sequence through writeNullable. The icon and the file go through
 * ctx.serializers polymorphically, so their concrete subtype travels with them. Equality, hashing
 * and printing are written out by hand over all seven fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class ImplementationViewElementModel (
    val id: Int,
    val name: String?,
    val text: String?,
    val presentableText: String,
    val locationText: String?,
    val locationIcon: IconModel?,
    val containingFile: EditableEntityId?
) : IPrintable
{
    
    companion object : IMarshaller<ImplementationViewElementModel> {
        override val _type: KClass<ImplementationViewElementModel> = ImplementationViewElementModel::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ImplementationViewElementModel  {
            val id = buffer.readInt()
            // A false flag yields null and no string is read, so the next field starts right after
            // the flag.
            val name = if (buffer.readBoolean()) buffer.readString() else null
            val text = if (buffer.readBoolean()) buffer.readString() else null
            // presentableText has no flag; it is the only string that is read unconditionally.
            val presentableText = buffer.readString()
            val locationText = if (buffer.readBoolean()) buffer.readString() else null
            // The serializers in ctx resolve which concrete IconModel subtype, such as
            // ImageSourceIconModel, is read; this class does not.
            val locationIcon = if (buffer.readBoolean()) ctx.serializers.readPolymorphic(ctx, buffer, IconModel) else null
            val containingFile = if (buffer.readBoolean()) ctx.serializers.readPolymorphic(ctx, buffer, EditableEntityId) else null
            return ImplementationViewElementModel(id, name, text, presentableText, locationText, locationIcon, containingFile)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ImplementationViewElementModel)  {
            // Any reordering here must be mirrored in read, because the buffer carries no field
            // names.
            buffer.writeInt(value.id)
            buffer.writeNullable(value.name) { buffer.writeString(it) }
            buffer.writeNullable(value.text) { buffer.writeString(it) }
            buffer.writeString(value.presentableText)
            buffer.writeNullable(value.locationText) { buffer.writeString(it) }
            buffer.writeNullable(value.locationIcon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeNullable(value.containingFile) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
        }
        
        
    }
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Comparing exact classes rather than using is means an instance of a subclass never
        // compares equal.
        if (other == null || other::class != this::class) return false
        other as ImplementationViewElementModel
        if (id != other.id) return false
        if (name != other.name) return false
        if (text != other.text) return false
        if (presentableText != other.presentableText) return false
        if (locationText != other.locationText) return false
        if (locationIcon != other.locationIcon) return false
        if (containingFile != other.containingFile) return false
        return true
    }
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + id.hashCode()
        // A null field adds 0, so id 1 with a null name gives 1*31+0 = 31 after two steps, the
        // same as a name whose hash is 0.
        __r = __r*31 + (if (name != null) name.hashCode() else 0)
        __r = __r*31 + (if (text != null) text.hashCode() else 0)
        __r = __r*31 + presentableText.hashCode()
        __r = __r*31 + (if (locationText != null) locationText.hashCode() else 0)
        __r = __r*31 + (if (locationIcon != null) locationIcon.hashCode() else 0)
        __r = __r*31 + (if (containingFile != null) containingFile.hashCode() else 0)
        return __r
    }
    // Prints each field on its own indented line between the opening line and the closing
    // parenthesis.
    override fun print(printer: PrettyPrinter)  {
        printer.println("ImplementationViewElementModel (")
        printer.indent {
            print("id = "); id.print(printer); println()
            print("name = "); name.print(printer); println()
            print("text = "); text.print(printer); println()
            print("presentableText = "); presentableText.print(printer); println()
            print("locationText = "); locationText.print(printer); println()
            print("locationIcon = "); locationIcon.print(printer); println()
            print("containingFile = "); containingFile.print(printer); println()
        }
        printer.print(")")
    }
}
