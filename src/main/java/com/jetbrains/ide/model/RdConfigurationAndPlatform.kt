/*
 * Pairs a configuration name with a platform name as an immutable value that can be sent over the
 * rd protocol and pretty printed. The companion marshaller writes the two strings in field order.
 * Because the buffer holds no field names, read must take them back in that same order, or the two
 * values would be swapped.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Configuration and platform pair.
 */
data class RdConfigurationAndPlatform (
    val configuration: String, 
    val platform: String
) : IPrintable {
    //companion
    
    companion object : IMarshaller<RdConfigurationAndPlatform> {
        override val _type: KClass<RdConfigurationAndPlatform> = RdConfigurationAndPlatform::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdConfigurationAndPlatform  {
            val configuration = buffer.readString()
            val platform = buffer.readString()
            return RdConfigurationAndPlatform(configuration, platform)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdConfigurationAndPlatform)  {
            buffer.writeString(value.configuration)
            buffer.writeString(value.platform)
        }
    }
    //equals trait
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass never equals one of this
        // type, and equals stays symmetric.
        if (other == null || other::class != this::class) return false
        
        other as RdConfigurationAndPlatform
        
        if (configuration != other.configuration) return false
        if (platform != other.platform) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int {
        // With configuration hash c and platform hash p, the result is c*31 + p, because the
        // starting zero adds nothing; for example, c = 2 and p = 3 give 65.
        var __r = 0
        __r = __r*31 + configuration.hashCode()
        __r = __r*31 + platform.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter) {
        printer.println("RdConfigurationAndPlatform (")
        printer.indent {
            print("configuration = "); configuration.print(printer); println()
            print("platform = "); platform.print(printer); println()
        }
        printer.print(")")
    }
}
