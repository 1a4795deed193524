/*
 * Holds a code lens entry of an unrecognized subtype along with its unparsed trailing bytes, so it
 * can be sent on without loss. The companion marshaller writes the known fields in the order
 * CodeLensEntryBase.readUnknownInstance reads them, then appends the raw tail. Reading through
 * this marshaller is refused, because readUnknownInstance is what builds these instances.
 * Equality, hashing and printing all use only the four shared fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.IUnknownInstance
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

@Suppress("EXPERIMENTAL_API_USAGE","EXPERIMENTAL_UNSIGNED_LITERALS","PackageDirectoryMismatch","UnusedImport","unused","LocalVariableName","CanBeVal","PropertyName","EnumEntryName","ClassName","ObjectPropertyName","UnnecessaryVariable","SpellCheckingInspection")
class CodeLensEntryBase_Unknown (
    providerId : String,
    icon : IconModel?,
    longPresentation : String,
    extraActions : List<CodeLensEntryExtraActionModel>,
    override val unknownId: RdId,
    val unknownBytes: ByteArray
) : CodeLensEntryBase(providerId, icon, longPresentation, extraActions), IUnknownInstance {
    
    companion object : IMarshaller<CodeLensEntryBase_Unknown> {
        override val _type: KClass<CodeLensEntryBase_Unknown> = CodeLensEntryBase_Unknown::class
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeLensEntryBase_Unknown) {
            buffer.writeString(value.providerId)
            // writeNullable emits the presence flag that readUnknownInstance checks before it
            // reads the icon.
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeString(value.longPresentation)
            buffer.writeList(value.extraActions) { v -> CodeLensEntryExtraActionModel.write(ctx, buffer, v) }
            // Written raw with no length prefix, mirroring readByteArrayRaw on the read side.
            buffer.writeByteArrayRaw(value.unknownBytes)
        }
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeLensEntryBase_Unknown = throw NotImplementedError("Unknown instances should not be read via serializer")
    }
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Comparing runtime classes stops this from equaling an entry of another subtype that has
        // the same fields.
        if (other == null || other::class != this::class) return false
        
        other as CodeLensEntryBase_Unknown
        
        // unknownId and unknownBytes are not compared, so two entries with different raw tails but
        // equal fields count as equal.
        if (providerId != other.providerId) return false
        if (icon != other.icon) return false
        if (longPresentation != other.longPresentation) return false
        if (extraActions != other.extraActions) return false
        
        return true
    }
    override fun hashCode(): Int  {
        // A 31-multiplier hash over the same four fields that equals() checks, so equal objects
        // hash alike.
        var __r = 0
        __r = __r*31 + providerId.hashCode()
        __r = __r*31 + if (icon != null) icon.hashCode() else 0
        __r = __r*31 + longPresentation.hashCode()
        __r = __r*31 + extraActions.hashCode()
        return __r
    }
    override fun print(printer: PrettyPrinter)  {
        printer.println("CodeLensEntryBase_Unknown (")
        printer.indent {
            print("providerId = "); providerId.print(printer); println()
            print("icon = "); icon.print(printer); println()
            print("longPresentation = "); longPresentation.print(printer); println()
            print("extraActions = "); extraActions.print(printer); println()
        }
        printer.print(")")
    }
    override fun toString(): String  {
        // The singleLine printer makes toString render the print() layout on one line.
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}
