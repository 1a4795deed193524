/*
 * Describes an icon by two integer string ids, one for the icon pack and one for the icon name, as
 * an IconModel subtype that compares, hashes, prints and serializes by those two values. The
 * companion marshaller writes the pack id and then the name id as raw ints, and read takes them
 * back in that same order, so the two methods must change together.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class ImageSourceIconModel (
    val iconPackStringId: Int,
    val iconNameStringId: Int
) : IconModel()
{
    
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Classes must match exactly, so an instance of a subclass never equals this one, even
        // with the same ids.
        if (other == null || other::class != this::class) return false
        
        other as ImageSourceIconModel
        
        if (iconPackStringId != other.iconPackStringId) return false
        if (iconNameStringId != other.iconNameStringId) return false
        
        return true
    }
    
    override fun hashCode(): Int  {
        var __r = 0
        // Int.hashCode returns the value itself, so pack 1 and name 2 give (0*31+1)*31+2 = 33.
        __r = __r*31 + iconPackStringId.hashCode()
        __r = __r*31 + iconNameStringId.hashCode()
        return __r
    }
    
    override fun print(printer: PrettyPrinter)  {
        printer.println("ImageSourceIconModel (")
        printer.indent {
            print("iconPackStringId = "); iconPackStringId.print(printer); println()
            print("iconNameStringId = "); iconNameStringId.print(printer); println()
        }
        printer.print(")")
    }
    override fun toString(): String {
        // singleLine makes toString put the output of print on one line instead of indented lines.
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
    
    companion object : IMarshaller<ImageSourceIconModel> {
        override val _type: KClass<ImageSourceIconModel> = ImageSourceIconModel::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ImageSourceIconModel  {
            val iconPackStringId = buffer.readInt()
            val iconNameStringId = buffer.readInt()
            return ImageSourceIconModel(iconPackStringId, iconNameStringId)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ImageSourceIconModel)  {
            buffer.writeInt(value.iconPackStringId)
            buffer.writeInt(value.iconNameStringId)
        }
        
        
    }
}
