package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable

/**
 * The progress shown by a control; its kinds are read polymorphically.
 */
abstract class AbstractProgress : IPrintable {
    companion object : IAbstractDeclaration<AbstractProgress> {
        /**
         * There is no fallback class for a kind this side does not know, so it cannot be read.
         */
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): AbstractProgress =
            throw NotImplementedError("Unknown kind $unknownId of AbstractProgress")
    }
}
