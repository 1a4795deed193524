/*
 * Describes a code lens entry whose displayed text is rich text. The provider id, optional icon,
 * long presentation and extra actions pass to CodeLensEntryBase. The marshaller puts the inherited
 * fields on the stream first and the text last, although the constructor takes text first. Any
 * reader must follow the stream order, not the constructor order. The icon is written
 * polymorphically, so its concrete IconModel type travels with it. equals and hashCode compare the
 * inherited fields as well as the text.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class RichTextCodeLensEntry (
    val text: RichTextModel,
    providerId: String,
    icon: IconModel?,
    longPresentation: String,
    extraActions: List<CodeLensEntryExtraActionModel>
) : CodeLensEntryBase(providerId, icon, longPresentation, extraActions) {
    //companion
    
    companion object : IMarshaller<RichTextCodeLensEntry> {
        override val _type: KClass<RichTextCodeLensEntry> = RichTextCodeLensEntry::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RichTextCodeLensEntry  {
            val providerId = buffer.readString()
            // A null icon is stored only as a presence marker. A present one is resolved through
            // ctx.serializers to the concrete IconModel subtype that writePolymorphic recorded.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, IconModel) }
            val longPresentation = buffer.readString()
            val extraActions = buffer.readList { CodeLensEntryExtraActionModel.read(ctx, buffer) }
            // Text comes last here to mirror write. Reading it earlier would parse the providerId
            // bytes as rich text.
            val text = RichTextModel.read(ctx, buffer)
            return RichTextCodeLensEntry(text, providerId, icon, longPresentation, extraActions)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RichTextCodeLensEntry) {
            buffer.writeString(value.providerId)
            // writePolymorphic, rather than IconModel.write, lets read rebuild the same subtype
            // instead of the base type.
            buffer.writeNullable(value.icon, { ctx.serializers.writePolymorphic(ctx, buffer, it) })
            buffer.writeString(value.longPresentation)
            buffer.writeList(value.extraActions) { v -> CodeLensEntryExtraActionModel.write(ctx, buffer, v) }
            RichTextModel.write(ctx, buffer, value.text)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Requiring the exact same class keeps equals symmetric between this entry and other
        // CodeLensEntryBase subclasses.
        if (other == null || other::class != this::class) return false
        
        other as RichTextCodeLensEntry
        
        if (text != other.text) return false
        if (providerId != other.providerId) return false
        if (icon != other.icon) return false
        if (longPresentation != other.longPresentation) return false
        if (extraActions != other.extraActions) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + text.hashCode()
        __r = __r*31 + providerId.hashCode()
        // A null icon adds 0, so two entries with null icons, which equals treats as equal, also
        // hash alike.
        __r = __r*31 + (icon?.hashCode() ?: 0)
        __r = __r*31 + longPresentation.hashCode()
        __r = __r*31 + extraActions.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RichTextCodeLensEntry (")
        printer.indent {
            print("text = "); text.print(printer); println()
            print("providerId = "); providerId.print(printer); println()
            print("icon = "); icon.print(printer); println()
            print("longPresentation = "); longPresentation.print(printer); println()
            print("extraActions = "); extraActions.print(printer); println()
        }
        printer.print(")")
    }
    //toString
    override fun toString(): String {
        // The single-line printer makes toString give the same field layout as print, but without
        // line breaks.
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}
