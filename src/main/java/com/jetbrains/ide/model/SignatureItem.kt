/*
 * Holds one parameter-info signature entry: its text, two offset lists and the index and two flags
 * inherited from the base model. The companion marshaller writes the base fields first, then the
 * text, then each offset list as a count followed by that many ints, and `read` consumes exactly
 * that sequence in the same order. Equality, hashing and pretty printing all cover the six fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class SignatureItem(
		val text: String,
		val startParamOffsets: List<Int>,
		val endParamOffsets: List<Int>,
		currentArgumentIdx: Int,
		isDeprecated: Boolean,
		isDisabled: Boolean
)
 : SignatureItemModel(currentArgumentIdx, isDeprecated, isDisabled) {
	//companion
	
	companion object : IMarshaller<SignatureItem> {
		override val _type: KClass<SignatureItem> = SignatureItem::class
		
		override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): SignatureItem {
			val currentArgumentIdx = buffer.readInt()
			val isDeprecated = buffer.readBoolean()
			val isDisabled = buffer.readBoolean()
			// text is interned when the context provides the scope's intern root
			val root = ctx.internRoots["ParameterInfoInternScope"]
			// Both sides look up the same intern root, so they agree only if it is present on both
			// the writing and the reading context; otherwise one side reads an int where the other
			// wrote a string.
			val text: String = if (root != null) root.unInternValue(buffer.readInt() xor 1) else buffer.readString()
			val startLength = buffer.readInt()
			// A negative count is rejected before any list is built, so a corrupt length never
			// reaches `List`.
			if (startLength < 0) throw NullPointerException("Length of array is negative: $startLength")
			// The lambda runs once per index in order, so a count of 3 consumes exactly the next
			// three ints from the buffer.
			val startParamOffsets = List(startLength, { buffer.readInt() })
			val endLength = buffer.readInt()
			if (endLength < 0) throw NullPointerException("Length of array is negative: $endLength")
			val endParamOffsets = List(endLength, { buffer.readInt() })
			return SignatureItem(text, startParamOffsets, endParamOffsets, currentArgumentIdx, isDeprecated, isDisabled)
		}
		
		override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: SignatureItem)  {
			// This order (index, deprecated, disabled, text, start list, end list) must stay
			// identical to `read`, since the fields carry no tags.
			buffer.writeInt(value.currentArgumentIdx)
			buffer.writeBoolean(value.isDeprecated)
			buffer.writeBoolean(value.isDisabled)
			val root = ctx.internRoots["ParameterInfoInternScope"]
			if (root != null) buffer.writeInt(root.internValue(value.text)) else buffer.writeString(value.text)
			// Each list goes out as its size and then its elements, so `[2, 7]` becomes the ints
			// 2, 2, 7.
			buffer.writeInt(value.startParamOffsets.size); value.startParamOffsets.forEach { buffer.writeInt(it) }
			buffer.writeInt(value.endParamOffsets.size); value.endParamOffsets.forEach { buffer.writeInt(it) }
		}
		
		
	}
	//equals trivial
	override fun equals(other: Any?): Boolean{
		if (this === other) return true
		// The exact-class check means an instance of any other `SignatureItemModel` subclass never
		// equals this one.
		if (other == null || this::class != other::class) return false
		
		other as SignatureItem
		
		if (text != other.text) return false
		if (startParamOffsets != other.startParamOffsets) return false
		if (endParamOffsets != other.endParamOffsets) return false
		if (currentArgumentIdx != other.currentArgumentIdx) return false
		if (isDeprecated != other.isDeprecated) return false
		if (isDisabled != other.isDisabled) return false
		
		return true
	}
	//hash code trivial
	override fun hashCode(): Int{
		var __r = 0
		// Each step multiplies by 31 before adding, so the order of the fields affects the result,
		// as it does in `equals`.
		__r = __r*31 + text.hashCode()
		__r = __r*31 + startParamOffsets.hashCode()
		__r = __r*31 + endParamOffsets.hashCode()
		__r = __r*31 + currentArgumentIdx.hashCode()
		__r = __r*31 + isDeprecated.hashCode()
		__r = __r*31 + isDisabled.hashCode()
		return __r
	}
	//pretty print
	override fun print(printer: PrettyPrinter)  {
		printer.println("SignatureItem (")
		printer.indent {
			print("text = "); text.print(printer); println()
			print("startParamOffsets = "); startParamOffsets.print(printer); println()
			print("endParamOffsets = "); endParamOffsets.print(printer); println()
			print("currentArgumentIdx = "); currentArgumentIdx.print(printer); println()
			print("isDeprecated = "); isDeprecated.print(printer); println()
			print("isDisabled = "); isDisabled.print(printer); println()
		}
		printer.print(")")
	}
	
	/**
	 * Renders the same text as `print`, but on a single line.
	 */
	override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
