package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Id of an editable entity, such as a document. It is read polymorphically, so other kinds of id
 * may extend it.
 */
open class EditableEntityId (
    val value: String
) : IPrintable {
    //companion

    companion object : IMarshaller<EditableEntityId>, IAbstractDeclaration<EditableEntityId> {
        override val _type: KClass<EditableEntityId> = EditableEntityId::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): EditableEntityId  {
            val value = buffer.readString()
            return EditableEntityId(value)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: EditableEntityId)  {
            buffer.writeString(value.value)
        }

        /**
         * There is no fallback class for a kind this side does not know, so it cannot be read.
         */
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): EditableEntityId =
            throw NotImplementedError("Unknown kind $unknownId of EditableEntityId")
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as EditableEntityId

        if (value != other.value) return false

        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + value.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("EditableEntityId (")
        printer.indent {
            print("value = "); value.print(printer); println()
        }
        printer.print(")")
    }

    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
