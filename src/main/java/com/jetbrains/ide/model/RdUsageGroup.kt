/*
 * Describes a usage group for the rd protocol as a grouping rule name, display text and an
 * optional icon. Both strings go through the serialization context's interning under the
 * "UsagesInternScope" scope. The icon is written polymorphically behind a nullable wrapper, so
 * read must mirror write step for step. equals and hashCode cover all three fields, and a null
 * icon equals only another null icon.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readInterned
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeInterned
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RdUsageGroup (
    val groupingRuleName: String,
    val text: String,
    val icon: IconModel?
) : IPrintable {
    //companion
    
    companion object : IMarshaller<RdUsageGroup> {
        override val _type: KClass<RdUsageGroup> = RdUsageGroup::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdUsageGroup  {
            // Both strings use the same scope name as write. The lambda only does the plain string
            // read, and the context's interning decides when the lambda runs.
            val groupingRuleName = ctx.readInterned(buffer, "UsagesInternScope") { _, _ ->
            buffer.readString()
            }
            val text = ctx.readInterned(buffer, "UsagesInternScope") { _, _ ->
            buffer.readString()
            }
            // The polymorphic read resolves the concrete IconModel subtype through
            // ctx.serializers. The nullable wrapper yields null when no icon was written, so the
            // lambda runs only for a present icon.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic<IconModel>(ctx, buffer, IconModel) }
            return RdUsageGroup(groupingRuleName, text, icon)
        }
        
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdUsageGroup)  {
            ctx.writeInterned(buffer, value.groupingRuleName, "UsagesInternScope") { _, _, internedValue ->
            buffer.writeString(internedValue)
            }
            ctx.writeInterned(buffer, value.text, "UsagesInternScope") { _, _, internedValue ->
            buffer.writeString(internedValue)
            }
            // Inside the lambda, it is the non-null icon, and writePolymorphic records enough for
            // the read side to rebuild the same IconModel subtype.
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as RdUsageGroup
        
        if (groupingRuleName != other.groupingRuleName) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + groupingRuleName.hashCode()
        __r = __r*31 + text.hashCode()
        // A null icon adds 0. A group with a null icon therefore hashes the same as one whose icon
        // hashes to 0, but equals still tells them apart.
        __r = __r*31 + if (icon != null) icon.hashCode() else 0
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdUsageGroup (")
        printer.indent {
            print("groupingRuleName = "); groupingRuleName.print(printer); println()
            print("text = "); text.print(printer); println()
            print("icon = "); icon.print(printer); println()
        }
        printer.print(")")
    }
}
