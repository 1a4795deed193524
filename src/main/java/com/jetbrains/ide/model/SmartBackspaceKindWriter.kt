/*
 * Encodes a `SmartBackspaceKind` as its ordinal int, which the reader maps back by position, so
 * constant order is part of the format.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class SmartBackspaceKindWriter: Function3<SerializationCtx, AbstractBuffer, SmartBackspaceKind, Unit> {
	override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer, v: SmartBackspaceKind) {
		stream.writeInt(v.ordinal)
	}
}
