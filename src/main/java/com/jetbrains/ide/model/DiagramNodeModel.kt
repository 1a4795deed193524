/*
 * Holds one diagram node as an immutable value, with a marshaller that encodes it field by field
 * in declaration order. The id goes out as an int and the name as a string, then title, icon and
 * tooltip each go through nullable wrappers. Unlike DiagramModel it carries no entity id and is
 * not bindable, so equality rests on the five data-class fields alone.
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

data class DiagramNodeModel (
    val id: Int,
    val name: String,
    val title: String?,
    val icon: IconModel?,
    val tooltip: String?
) : IPrintable {
    //companion
    
    companion object : IMarshaller<DiagramNodeModel> {
        override val _type: KClass<DiagramNodeModel> = DiagramNodeModel::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): DiagramNodeModel  {
            val id = buffer.readInt()
            val name = buffer.readString()
            // readNullable pairs with writeNullable in write, so a null title comes back as null
            // without a string being read.
            val title = buffer.readNullable { buffer.readString() }
            // The icon is read through the context's serializer registry rather than a fixed
            // marshaller, so its concrete IconModel subtype is chosen at read time.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, com.jetbrains.ide.model.IconModel) }
            val tooltip = buffer.readNullable { buffer.readString() }
            return DiagramNodeModel(id, name, title, icon, tooltip)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DiagramNodeModel)  {
            buffer.writeInt(value.id)
            buffer.writeString(value.name)
            buffer.writeNullable(value.title) { buffer.writeString(it) }
            // writePolymorphic is the counterpart of readPolymorphic above. The icon's subtype
            // therefore depends on the registry used on both ends.
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeNullable(value.tooltip) { buffer.writeString(it) }
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Null fields still get their own line, so the printed shape is the same whether or not
        // the optional values are present.
        printer.println("DiagramNodeModel (")
        printer.indent {
            print("id = "); id.print(printer); println()
            print("name = "); name.print(printer); println()
            print("title = "); title.print(printer); println()
            print("icon = "); icon.print(printer); println()
            print("tooltip = "); tooltip.print(printer); println()
        }
        printer.print(")")
    }
}
