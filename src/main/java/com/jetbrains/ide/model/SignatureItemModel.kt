/*
 * An abstract base for signature entries that holds the argument index and two flags. Its
 * companion rebuilds an instance whose type id is not recognized: it reads the three shared fields
 * and then keeps the rest of that object's bytes unparsed.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable

abstract class SignatureItemModel (
		val currentArgumentIdx: Int,
		val isDeprecated: Boolean,
		val isDisabled: Boolean
) : IPrintable {
	//companion
	
	companion object : IAbstractDeclaration<SignatureItemModel> {
		override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): SignatureItemModel  {
			val objectStartPosition = buffer.position
			val currentArgumentIdx = buffer.readInt()
			val isDeprecated = buffer.readBoolean()
			val isDisabled = buffer.readBoolean()
			// The remaining length is the object's total `size` minus what the fields consumed.
			// For example, a start at 100 with a size of 20 and a position of 106 leaves 14 bytes.
			val unknownBytes = ByteArray(objectStartPosition + size - buffer.position)
			buffer.readByteArrayRaw(unknownBytes)
			return SignatureItemModel_Unknown(currentArgumentIdx, isDeprecated, isDisabled, unknownId, unknownBytes)
		}
		
	}
}
