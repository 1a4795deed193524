/*
 * Encodes a response by its enum ordinal, ignoring the context; any value that is not an Enum
 * fails at the cast.
 */
package com.jetbrains.ide.model.notifications

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

object MessageBoxResponseWriter : (SerializationCtx, AbstractBuffer, Any) -> Unit {
	override operator fun invoke(ctx: SerializationCtx, stream: AbstractBuffer, v: Any) {
	    // enums are written as their ordinal
	    stream.writeInt((v as Enum<*>).ordinal)
	}
}
