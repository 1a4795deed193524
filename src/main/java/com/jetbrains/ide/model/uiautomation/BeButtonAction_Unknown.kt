/*
 * Holds a button action of an unrecognised type: the known click signal plus its id and its raw
 * leftover bytes. The companion writes the id, the click signal and then the raw bytes unchanged,
 * in the same order that BeButtonAction.readUnknownInstance reads them, so the payload passes
 * through intact. Reading through this marshaller is refused, because such instances are built
 * only by readUnknownInstance.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.IUnknownInstance
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.string.PrettyPrinter

import kotlin.reflect.KClass

class BeButtonAction_Unknown (
    _click: RdSignal<Unit>, override val unknownId: RdId, val unknownBytes: ByteArray
) : BeButtonAction (_click), IUnknownInstance {
    //companion
    
    companion object : IMarshaller<BeButtonAction_Unknown> {
        override val _type: KClass<BeButtonAction_Unknown> = BeButtonAction_Unknown::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeButtonAction_Unknown  {
            // Throws on every call, so a registered reader for this type fails loudly instead of
            // producing a partial object.
            throw NotImplementedError("Unknown instances should not be read via serializer")
        }
        
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeButtonAction_Unknown)  {
            value.rdid.write(buffer)
            RdSignal.write(ctx, buffer, value._click)
            // writeByteArrayRaw adds no length prefix. On the way back, readUnknownInstance uses
            // its size argument to know how many bytes to take.
            buffer.writeByteArrayRaw(value.unknownBytes)
        }
        
        
    }
    //secondary constructor
    constructor(
        unknownId: RdId,
        unknownBytes: ByteArray
    ) : this(
        RdSignal<Unit>(FrameworkMarshallers.Void),
        unknownId,
        unknownBytes
    )
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Only the click signal is printed; unknownId and unknownBytes are left out of the output.
        printer.println("BeButtonAction_Unknown (")
        printer.indent {
            print("click = "); _click.print(printer); println()
        }
        printer.print(")")
    }
}
