/*
 * Abstract base for button actions that carry a click signal, which it registers as a bindable
 * child named "click". Its companion rebuilds an action whose concrete type is not recognised. It
 * reads the id and the click signal, then keeps the rest of the object's bytes as raw data in a
 * BeButtonAction_Unknown so they can be written back later.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.ISignal

abstract class BeButtonAction (
    protected val _click: RdSignal<Unit>
) : RdBindableBase() {
    companion object : IAbstractDeclaration<BeButtonAction> {
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): BeButtonAction  {
            val objectStartPosition = buffer.position
            val _id = RdId.read(buffer)
            val _click = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            // size counts bytes from objectStartPosition. For example, with start 100, size 40 and
            // position 112 after the known fields, 28 leftover bytes are captured.
            val unknownBytes = ByteArray(objectStartPosition + size - buffer.position)
            buffer.readByteArrayRaw(unknownBytes)
            return BeButtonAction_Unknown(_click, unknownId, unknownBytes).withId(_id)
        }
        
    }
    
    
    val click : ISignal<Unit> get() = _click
    
    //constructor
    init {
        // Registering the signal as a child makes it bind together with this action.
        bindableChildren.add("click" to _click)
    }
}
