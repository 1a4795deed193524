/*
 * Encodes any enum value as its int ordinal, the form CodeLensAnchorKindReader maps back through
 * values().
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class CodeLensAnchorKindWriter: Function3<SerializationCtx, AbstractBuffer, Any, Unit> {
  override fun invoke(ctx: SerializationCtx, buffer: AbstractBuffer, v: Any) {
      // The cast is unchecked, so a non-enum argument throws ClassCastException.
      val value = v as Enum<*>
      buffer.writeInt(value.ordinal)
  }
}
