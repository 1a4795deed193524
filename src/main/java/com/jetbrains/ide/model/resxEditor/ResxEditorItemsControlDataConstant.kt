/*
 * Marker data constant with no payload. Its marshaller writes nothing, and read returns a fresh
 * instance. equals treats any two instances of exactly this class as equal, and hashCode returns 0
 * for all of them, which keeps the two consistent.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.ide.model.RdDataConstant
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

class ResxEditorItemsControlDataConstant : RdDataConstant()  {
	//companion
	
	companion object : IMarshaller<ResxEditorItemsControlDataConstant> {
		override val _type: KClass<ResxEditorItemsControlDataConstant> = ResxEditorItemsControlDataConstant::class
		
		@Suppress("UNUSED_PARAMETER")
		override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ResxEditorItemsControlDataConstant  {
			return ResxEditorItemsControlDataConstant()
		}
		
		@Suppress("UNUSED_PARAMETER")
		override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ResxEditorItemsControlDataConstant)  {
		}
		
		
	}
	//equals trait
	//hash code trait
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// This is an exact class comparison, so an instance of a subclass never equals an instance
		// of this class.
		if (other == null || other::class != this::class) return false
		
		other as ResxEditorItemsControlDataConstant
		
		return true
	}
	override fun hashCode(): Int {
		return 0
	}
	//pretty print
	override fun print(printer: PrettyPrinter) {
		printer.println("ResxEditorItemsControlDataConstant (")
		printer.print(")")
	}
	override fun toString(): String {
		// toString renders through print on a single-line printer, so it gives the same text as
		// the pretty print without line breaks.
		val printer = PrettyPrinter().singleLine()
		print(printer)
		return printer.toString()
	}
}
