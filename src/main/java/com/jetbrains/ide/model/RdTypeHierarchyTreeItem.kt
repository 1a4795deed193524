/*
 * Carries one node of a type hierarchy tree across an rd protocol connection and renders it as
 * readable text. The companion marshaller writes the ten fields in declaration order and reads
 * them back in that same order, so read and write must always change together. The three string
 * fields go through the "TypeHierarchyInternScope" interning scope of the serialization context,
 * and the optional icon goes through the polymorphic serializer registry. equals, hashCode and
 * print each cover every field.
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
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RdTypeHierarchyTreeItem (
    val id: Int,
    val parentId: Int?,
    val fileId: Int,
    val moduleName: String?,
    val isModuleDisambigNeeded: Boolean,
    val containerInfo: String,
    val typeName: String,
    val icon: IconModel?,
    val isValid: Boolean,
    val isBase: Boolean
) : IPrintable {
    
    /**
     * Making the companion the marshaller lets the class name itself be passed wherever an
     * IMarshaller for this type is expected.
     */
    companion object : IMarshaller<RdTypeHierarchyTreeItem> {
        override val _type: KClass<RdTypeHierarchyTreeItem> = RdTypeHierarchyTreeItem::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdTypeHierarchyTreeItem  {
            val id = buffer.readInt()
            val parentId = buffer.readNullable { buffer.readInt()}
            val fileId = buffer.readInt()
            // A null moduleName is handled by readNullable before interning, so a missing value
            // never touches the intern scope.
            val moduleName = buffer.readNullable { ctx.readInterned(buffer, "TypeHierarchyInternScope") { _, _ -> buffer.readString() } }
            val isModuleDisambigNeeded = buffer.readBool()
            // containerInfo and typeName are non-null and always interned; the lambda only says
            // how to read the string when the context needs its full text.
            val containerInfo = ctx.readInterned(buffer, "TypeHierarchyInternScope") { _, _ -> buffer.readString() }
            val typeName = ctx.readInterned(buffer, "TypeHierarchyInternScope") { _, _ -> buffer.readString() }
            // The concrete IconModel subtype comes from the serializer registry, not from this
            // method, so any registered subtype round-trips.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic<IconModel>(ctx, buffer, IconModel) }
            val isValid = buffer.readBool()
            val isBase = buffer.readBool()
            return RdTypeHierarchyTreeItem(id, parentId, fileId, moduleName, isModuleDisambigNeeded, containerInfo, typeName, icon, isValid, isBase)
        }
        
        /**
         * Must mirror read step for step: reordering, adding or dropping a field on one side
         * shifts the buffer, and every later field is then misread.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdTypeHierarchyTreeItem)  {
            buffer.writeInt(value.id)
            buffer.writeNullable(value.parentId) { buffer.writeInt(it)}
            buffer.writeInt(value.fileId)
            // Interning must use the same scope name as read, or the two sides resolve interned
            // ids against different tables.
            buffer.writeNullable(value.moduleName) { ctx.writeInterned(buffer, it, "TypeHierarchyInternScope") { _, _, internedValue -> buffer.writeString(internedValue) } }
            buffer.writeBool(value.isModuleDisambigNeeded)
            ctx.writeInterned(buffer, value.containerInfo, "TypeHierarchyInternScope") { _, _, internedValue -> buffer.writeString(internedValue) }
            ctx.writeInterned(buffer, value.typeName, "TypeHierarchyInternScope") { _, _, internedValue -> buffer.writeString(internedValue) }
            // writePolymorphic records the runtime type so read can pick the matching subtype.
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeBool(value.isValid)
            buffer.writeBool(value.isBase)
        }
    }
    
    // Equality requires the exact same runtime class, not just a subtype
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as RdTypeHierarchyTreeItem
        
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (fileId != other.fileId) return false
        if (moduleName != other.moduleName) return false
        if (isModuleDisambigNeeded != other.isModuleDisambigNeeded) return false
        if (containerInfo != other.containerInfo) return false
        if (typeName != other.typeName) return false
        if (icon != other.icon) return false
        if (isValid != other.isValid) return false
        if (isBase != other.isBase) return false
        
        return true
    }
    
    /**
     * Null fields add 0. Example: with id = 1 and parentId = null, __r is 0*31+1 = 1, then 1*31+0
     * = 31 before fileId is mixed in.
     */
    override fun hashCode(): Int  {
        var __r = 0
        // Overflow of __r*31 wraps around without error, which is harmless for a hash.
        __r = __r*31 + id.hashCode()
        __r = __r*31 + if (parentId != null) parentId.hashCode() else 0
        __r = __r*31 + fileId.hashCode()
        __r = __r*31 + if (moduleName != null) moduleName.hashCode() else 0
        __r = __r*31 + isModuleDisambigNeeded.hashCode()
        __r = __r*31 + containerInfo.hashCode()
        __r = __r*31 + typeName.hashCode()
        __r = __r*31 + if (icon != null) icon.hashCode() else 0
        __r = __r*31 + isValid.hashCode()
        __r = __r*31 + isBase.hashCode()
        return __r
    }
    
    /**
     * Emits one "name = value" line per field inside an indented block; the closing parenthesis
     * gets no newline, so the caller controls what follows.
     */
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdTypeHierarchyTreeItem (")
        // Inside indent, print and println are the printer's own methods, so each field line picks
        // up the indentation.
        printer.indent {
            print("id = "); id.print(printer); println()
            print("parentId = "); parentId.print(printer); println()
            print("fileId = "); fileId.print(printer); println()
            print("moduleName = "); moduleName.print(printer); println()
            print("isModuleDisambigNeeded = "); isModuleDisambigNeeded.print(printer); println()
            print("containerInfo = "); containerInfo.print(printer); println()
            print("typeName = "); typeName.print(printer); println()
            print("icon = "); icon.print(printer); println()
            print("isValid = "); isValid.print(printer); println()
            print("isBase = "); isBase.print(printer); println()
        }
        printer.print(")")
    }
}
