/*
 * Carries a code lens entry that adds a count and text to the base entry's provider id, optional
 * icon, long presentation and extra actions, and marshals it to and from an rd buffer. read and
 * write must handle the fields in the same order: the four base fields first, then count, then
 * text. That order differs from the constructor's argument order, where count and text come first.
 * equals, hashCode and print all cover the same six fields.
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

class CounterCodeLensEntry (
    val count: Int,
    val text: String,
    providerId: String,
    icon: IconModel?,
    longPresentation: String,
    extraActions: List<CodeLensEntryExtraActionModel>
) : CodeLensEntryBase(providerId, icon, longPresentation, extraActions)
{
    //companion
    
    companion object : IMarshaller<CounterCodeLensEntry> {
        override val _type: KClass<CounterCodeLensEntry> = CounterCodeLensEntry::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CounterCodeLensEntry  {
            val providerId = buffer.readString()
            // The icon goes through the polymorphic serializers in ctx, so the concrete IconModel
            // subtype is read back, and it is wrapped as nullable because an entry may have no
            // icon.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, IconModel) }
            val longPresentation = buffer.readString()
            val extraActions = buffer.readList { CodeLensEntryExtraActionModel.read(ctx, buffer) }
            val count = buffer.readInt()
            val text = buffer.readString()
            return CounterCodeLensEntry(count, text, providerId, icon, longPresentation, extraActions)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CounterCodeLensEntry)  {
            buffer.writeString(value.providerId)
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeString(value.longPresentation)
            buffer.writeList(value.extraActions) { v -> CodeLensEntryExtraActionModel.write(ctx, buffer, v) }
            // Moving these two writes without making the same change in read would shift every
            // later value and misread the stream.
            buffer.writeInt(value.count)
            buffer.writeString(value.text)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Comparing exact classes rather than using an is-check means that an instance of a
        // subclass never equals a CounterCodeLensEntry.
        if (other == null || other::class != this::class) return false
        
        other as CounterCodeLensEntry
        
        if (count != other.count) return false
        if (text != other.text) return false
        if (providerId != other.providerId) return false
        if (icon != other.icon) return false
        if (longPresentation != other.longPresentation) return false
        if (extraActions != other.extraActions) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Folds each field with a multiplier of 31, and a null icon adds 0. This keeps the hash
        // consistent with equals, where two null icons count as equal.
        var __r = 0
        __r = __r*31 + count.hashCode()
        __r = __r*31 + text.hashCode()
        __r = __r*31 + providerId.hashCode()
        __r = __r*31 + if (icon != null) icon.hashCode() else 0
        __r = __r*31 + longPresentation.hashCode()
        __r = __r*31 + extraActions.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CounterCodeLensEntry (")
        printer.indent {
            print("count = "); count.print(printer); println()
            print("text = "); text.print(printer); println()
            print("providerId = "); providerId.print(printer); println()
            print("icon = "); icon.print(printer); println()
            print("longPresentation = "); longPresentation.print(printer); println()
            print("extraActions = "); extraActions.print(printer); println()
        }
        printer.print(")")
    }
    
    /**
     * Reuses print on a single-line printer, so toString shows the same fields as the
     * pretty-printed form.
     */
    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
