// Stand-in for the protocol framework's text buffer, written for this project; not the framework
// itself. It holds the whole document text; setting it on one side sets it on the other.
package com.jetbrains.rd.rdtext.impl

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdReactiveBase
import com.jetbrains.rd.rdtext.impl.intrinsics.RdTextBufferState
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

class RdTextBuffer(val delegatedBy: RdTextBufferState) : RdReactiveBase() {
    var text: String
        get() = delegatedBy.text
        set(value) {
            delegatedBy.text = value
            send { _, buffer -> buffer.writeString(value) }
        }

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        delegatedBy.text = buffer.readString()
    }

    override fun print(printer: PrettyPrinter) = text.print(printer)
}

fun rdDeferrableSlaveTextBuffer(state: RdTextBufferState) = RdTextBuffer(state)
