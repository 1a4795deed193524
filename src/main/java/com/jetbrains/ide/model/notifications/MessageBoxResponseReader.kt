/*
 * Decodes a message box response by reading an enum value from the buffer; the context argument is
 * not used.
 */
package com.jetbrains.ide.model.notifications

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum

object MessageBoxResponseReader : (SerializationCtx, AbstractBuffer) -> MessageBoxResponse {
	override operator fun invoke(ctx: SerializationCtx, stream: AbstractBuffer): MessageBoxResponse {
	    return stream.readEnum()
	}
}
