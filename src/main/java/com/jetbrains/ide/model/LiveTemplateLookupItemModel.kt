/*
 * Pairs a display name with an optional icon, and its companion moves both through an rd buffer.
 * The icon is written polymorphically through `ctx.serializers`, so its concrete `IconModel` type
 * is recorded with it and `read` rebuilds that same type. `read` and `write` handle the name first
 * and the icon second, and this order must match on both sides.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class LiveTemplateLookupItemModel (
    val displayName: String,
    val icon: IconModel?
) : IPrintable {
    
    companion object : IMarshaller<LiveTemplateLookupItemModel> {
        override val _type: KClass<LiveTemplateLookupItemModel> = LiveTemplateLookupItemModel::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LiveTemplateLookupItemModel  {
            val displayName = buffer.readString()
            // `readNullable` first reads the presence marker that `writeNullable` wrote. It calls
            // `readPolymorphic` only when an icon is present; otherwise `icon` stays null.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, IconModel) }
            return LiveTemplateLookupItemModel(displayName, icon)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LiveTemplateLookupItemModel)  {
            buffer.writeString(value.displayName)
            buffer.writeNullable(value.icon) { v -> ctx.serializers.writePolymorphic(ctx, buffer, v) }
        }
        
        
    }
    override fun print(printer: PrettyPrinter)  {
        printer.println("LiveTemplateLookupItemModel (")
        printer.indent {
            print("displayName = "); displayName.print(this); println()
            print("icon = "); icon.print(this); println()
        }
        printer.print(")")
    }
}
