/*
 * Wraps an optional TextControlId as an RdDataConstant value that travels through the rd
 * serialization context. The marshaller encodes only the id, inside a nullable wrapper so an
 * absent id round-trips as null. Equality, hashing and printing rely solely on that id.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.print

class TextControlConstant (
     val id: com.jetbrains.ide.model.TextControlId?
) : com.jetbrains.ide.model.RdDataConstant() {
    //companion
    
    companion object : com.jetbrains.rd.framework.IMarshaller<com.jetbrains.ide.model.TextControlConstant> {
        override val _type: kotlin.reflect.KClass<com.jetbrains.ide.model.TextControlConstant> = com.jetbrains.ide.model.TextControlConstant::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: com.jetbrains.rd.framework.SerializationCtx, buffer: com.jetbrains.rd.framework.AbstractBuffer): com.jetbrains.ide.model.TextControlConstant  {
            // readNullable first reads the presence marker written by writeNullable; only when it
            // is set does TextControlId.read consume the nested fields.
            val id = buffer.readNullable { com.jetbrains.ide.model.TextControlId.read(ctx, buffer) }
            return TextControlConstant(id)
        }
        
        override fun write(ctx: com.jetbrains.rd.framework.SerializationCtx, buffer: com.jetbrains.rd.framework.AbstractBuffer, value: com.jetbrains.ide.model.TextControlConstant)  {
            buffer.writeNullable(value.id) { v -> com.jetbrains.ide.model.TextControlId.write(ctx, buffer, v) }
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as TextControlConstant
        
        // Two constants whose ids are both null compare equal, because != on nullable values
        // treats two nulls as equal.
        if (id != other.id) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        // A null id hashes to 0, so every constant without an id shares hash 0.
        __r = __r*31 + id.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: com.jetbrains.rd.util.string.PrettyPrinter)  {
        printer.println("TextControlConstant (")
        printer.indent {
            print("id = "); id.print(printer); println()
        }
        printer.print(")")
    }
    
    override fun toString(): String = com.jetbrains.rd.util.string.PrettyPrinter().singleLine().also { print(it) }.toString()
}
