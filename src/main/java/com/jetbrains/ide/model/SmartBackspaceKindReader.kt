/*
 * Decodes a `SmartBackspaceKind` by reading an int ordinal and using it as an index into the
 * enum's declared constants, after checking the bounds.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

class SmartBackspaceKindReader: Function2<SerializationCtx, AbstractBuffer, SmartBackspaceKind> {
	override fun invoke(ctx: SerializationCtx, stream: AbstractBuffer): SmartBackspaceKind {
		val ordinal = stream.readInt()
		val values = SmartBackspaceKind.values()
		// An ordinal outside the constants fails with an `IllegalArgumentException`. For example,
		// with 3 constants, an ordinal of 3 or -1 is rejected.
		require(ordinal in values.indices) {
			"'$ordinal' not in range of ${SmartBackspaceKind::class.simpleName} values: [0..${values.lastIndex}]"
		}
		return values[ordinal]
	}
}
