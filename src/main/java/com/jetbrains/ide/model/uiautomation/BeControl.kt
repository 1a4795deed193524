package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

/**
 * A control of a dialog. Controls are read polymorphically; each kind reads and writes these
 * members itself and hands them here, where they are bound with the control.
 */
abstract class BeControl (
    protected val _enabled: RdProperty<Boolean>,
    protected val _controlId: RdProperty<String>,
    protected val _tooltip: RdProperty<String?>,
    protected val _focus: RdSignal<Unit>,
    protected val _visible: RdOptionalProperty<ControlVisibility>
) : RdBindableBase() {
    companion object : IAbstractDeclaration<BeControl> {
        /**
         * There is no fallback class for a kind this side does not know, so it cannot be read.
         */
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): BeControl =
            throw NotImplementedError("Unknown kind $unknownId of BeControl")
    }

    init {
        bindableChildren.add("enabled" to _enabled)
        bindableChildren.add("controlId" to _controlId)
        bindableChildren.add("tooltip" to _tooltip)
        bindableChildren.add("focus" to _focus)
        bindableChildren.add("visible" to _visible)
    }
}
