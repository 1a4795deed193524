package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable

/**
 * What a sandboxed document is made from; its kinds are read polymorphically.
 */
abstract class AbstractSandboxInfo : IPrintable {
    companion object : IAbstractDeclaration<AbstractSandboxInfo> {
        /**
         * There is no fallback class for a kind this side does not know, so it cannot be read.
         */
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): AbstractSandboxInfo =
            throw NotImplementedError("Unknown kind $unknownId of AbstractSandboxInfo")
    }
}
