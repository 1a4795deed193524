/*
 * Carries a code lens entry whose visible content is one string, along with the provider id,
 * optional icon, long presentation and extra actions held by CodeLensEntryBase. The companion
 * marshaller writes the base fields first and the text last. Read consumes them in that exact
 * order before calling the constructor, whose parameter order differs. Equality, hashing and
 * printing each cover all five fields, and toString reuses the pretty printer in single-line mode.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.print

/** A code lens entry representing a simple text primitive */
class TextCodeLensEntry (
    /** The entry string that will be displayed. */
     val text: kotlin.String,
    providerId: kotlin.String,
    icon: com.jetbrains.ide.model.IconModel?,
    longPresentation: kotlin.String,
    extraActions: List<com.jetbrains.ide.model.CodeLensEntryExtraActionModel>
) : com.jetbrains.ide.model.CodeLensEntryBase(providerId, icon, longPresentation, extraActions) {
    //companion
    
    companion object : com.jetbrains.rd.framework.IMarshaller<com.jetbrains.ide.model.TextCodeLensEntry> {
        override val _type: kotlin.reflect.KClass<com.jetbrains.ide.model.TextCodeLensEntry> = com.jetbrains.ide.model.TextCodeLensEntry::class
        
        /**
         * Fields are consumed in stream order, so text is read last even though it is the first
         * constructor argument; reading it earlier would shift every following value.
         */
        override fun read(ctx: com.jetbrains.rd.framework.SerializationCtx, buffer: com.jetbrains.rd.framework.AbstractBuffer): com.jetbrains.ide.model.TextCodeLensEntry  {
            val providerId = buffer.readString()
            // readNullable first reads the presence marker; when it is set, readPolymorphic builds
            // the concrete IconModel subtype recorded in the stream.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, com.jetbrains.ide.model.IconModel) }
            val longPresentation = buffer.readString()
            val extraActions = buffer.readList { com.jetbrains.ide.model.CodeLensEntryExtraActionModel.read(ctx, buffer) }
            val text = buffer.readString()
            return TextCodeLensEntry(text, providerId, icon, longPresentation, extraActions)
        }
        
        /**
         * Must mirror read field for field: a new field needs the same position in both methods,
         * or the other side misreads every later field.
         */
        override fun write(ctx: com.jetbrains.rd.framework.SerializationCtx, buffer: com.jetbrains.rd.framework.AbstractBuffer, value: com.jetbrains.ide.model.TextCodeLensEntry)  {
            buffer.writeString(value.providerId)
            buffer.writeNullable(value.icon) { v -> ctx.serializers.writePolymorphic(ctx, buffer, v) }
            buffer.writeString(value.longPresentation)
            buffer.writeList(value.extraActions) { v -> com.jetbrains.ide.model.CodeLensEntryExtraActionModel.write(ctx, buffer, v) }
            buffer.writeString(value.text)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Comparing exact runtime classes means an instance of any subclass never equals a plain
        // TextCodeLensEntry.
        if (other == null || other::class != this::class) return false
        
        other as TextCodeLensEntry
        
        if (text != other.text) return false
        if (providerId != other.providerId) return false
        if (icon != other.icon) return false
        if (longPresentation != other.longPresentation) return false
        if (extraActions != other.extraActions) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // This is a fold with multiplier 31. If text hashed to 1 and providerId to 2, the first
        // steps give 1, then 1*31+2 = 33, and Int overflow wraps. A null icon contributes 0
        // through Kotlin's nullable hashCode.
        var __r = 0
        __r = __r*31 + text.hashCode()
        __r = __r*31 + providerId.hashCode()
        __r = __r*31 + icon.hashCode()
        __r = __r*31 + longPresentation.hashCode()
        __r = __r*31 + extraActions.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: com.jetbrains.rd.util.string.PrettyPrinter)  {
        printer.println("TextCodeLensEntry (")
        printer.indent {
            print("text = "); text.print(printer); println()
            print("providerId = "); providerId.print(printer); println()
            print("icon = "); icon.print(printer); println()
            print("longPresentation = "); longPresentation.print(printer); println()
            print("extraActions = "); extraActions.print(printer); println()
        }
        printer.print(")")
    }
    
    override fun toString(): String = com.jetbrains.rd.util.string.PrettyPrinter().singleLine().also { print(it) }.toString()
}
