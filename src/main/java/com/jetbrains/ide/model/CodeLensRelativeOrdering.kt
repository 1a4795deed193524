package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable

/**
 * Where the lenses of a provider go among the lenses of the others.
 */
abstract class CodeLensRelativeOrdering : IPrintable {
    companion object : IAbstractDeclaration<CodeLensRelativeOrdering> {
        /**
         * The base has no fields, so the whole object is kept as raw bytes to be passed on.
         */
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): CodeLensRelativeOrdering  {
            val unknownBytes = ByteArray(size)
            buffer.readByteArrayRaw(unknownBytes)
            return CodeLensRelativeOrdering_Unknown(unknownId, unknownBytes)
        }
    }
}
