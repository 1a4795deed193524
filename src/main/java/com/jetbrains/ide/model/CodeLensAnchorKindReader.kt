/*
 * Decodes a CodeLensAnchorKind that arrives as its int ordinal, the counterpart of
 * CodeLensAnchorKindWriter.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class CodeLensAnchorKindReader: Function2<SerializationCtx, AbstractBuffer, Any> {
  override fun invoke(ctx: SerializationCtx, buffer: AbstractBuffer): Any {
      val integralValue = buffer.readInt()
      val values = CodeLensAnchorKind.values()
      // A negative or too-large ordinal fails here with IllegalArgumentException, not with an
      // index error from values().
      require(integralValue in 0..values.lastIndex) { "'$integralValue' not in range of ${CodeLensAnchorKind::class.simpleName} values: [0..${values.lastIndex}]" }
      return values[integralValue]
  }
}
