/*
 * Represents a signature entry whose concrete type was not recognized on read. It keeps the
 * unknown id and the unparsed trailing bytes, so the entry can be written back unchanged.
 * Instances come from `SignatureItemModel.readUnknownInstance`, which is why this marshaller's
 * `read` refuses to run. `write` emits the three base fields in the same order that reader
 * consumed them, followed by the saved bytes. Equality, hashing and printing look only at the
 * three base fields, not at `unknownId` or `unknownBytes`.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.IUnknownInstance
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class SignatureItemModel_Unknown (
		currentArgumentIdx: Int,
		isDeprecated: Boolean,
		isDisabled: Boolean,
		override val unknownId: RdId,
		val unknownBytes: ByteArray
) : SignatureItemModel(currentArgumentIdx, isDeprecated, isDisabled), IUnknownInstance {
	//companion
	
	companion object : IMarshaller<SignatureItemModel_Unknown> {
		override val _type: KClass<SignatureItemModel_Unknown> = SignatureItemModel_Unknown::class
		
		override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): SignatureItemModel_Unknown {
			// Always throws, because the number of trailing bytes is known only from the object
			// size that `readUnknownInstance` receives.
			throw NotImplementedError("Unknown instances should not be read via serializer")
		}
		
		override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: SignatureItemModel_Unknown)  {
			buffer.writeInt(value.currentArgumentIdx)
			buffer.writeBoolean(value.isDeprecated)
			buffer.writeBoolean(value.isDisabled)
			// The bytes are written raw, with no length prefix, so they fill exactly the span that
			// `readUnknownInstance` captured after the base fields.
			buffer.writeByteArrayRaw(value.unknownBytes)
		}
		
		
	}
	//equals trivial
	override fun equals(other: Any?): Boolean{
		if (this === other) return true
		if (other == null || this::class != other::class) return false
		
		other as SignatureItemModel_Unknown
		
		// Only these three fields are compared. Two instances with different ids or payloads are
		// equal when these match.
		if (currentArgumentIdx != other.currentArgumentIdx) return false
		if (isDeprecated != other.isDeprecated) return false
		if (isDisabled != other.isDisabled) return false
		
		return true
	}
	//hash code trivial
	override fun hashCode(): Int{
		var __r = 0
		__r = __r*31 + currentArgumentIdx.hashCode()
		__r = __r*31 + isDeprecated.hashCode()
		__r = __r*31 + isDisabled.hashCode()
		return __r
	}
	//pretty print
	override fun print(printer: PrettyPrinter)  {
		printer.println("SignatureItemModel_Unknown (")
		printer.indent {
			print("currentArgumentIdx = "); currentArgumentIdx.print(printer); println()
			print("isDeprecated = "); isDeprecated.print(printer); println()
			print("isDisabled = "); isDisabled.print(printer); println()
		}
		printer.print(")")
	}
	
	override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
