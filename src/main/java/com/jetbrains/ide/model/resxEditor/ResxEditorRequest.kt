/*
 * Describes one editor request: a string id plus a nullable control property that is bound under
 * this node. The marshaller writes the RdId, then id, then the property, and read reads them back
 * in that order. The public constructor starts control as null.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class ResxEditorRequest private constructor(
	val id: String,
	private val _control: RdProperty<ResxEditorControl?>
) : RdBindableBase() {
	//companion
	
	companion object : IMarshaller<ResxEditorRequest> {
		override val _type: KClass<ResxEditorRequest> = ResxEditorRequest::class
		
		private val __ResxEditorControlNullableSerializer = ResxEditorControl.nullable()
		
		override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ResxEditorRequest  {
			val _id = RdId.read(buffer)
			val id = buffer.readString()
			// The property is read through the nullable control serializer, so a null control
			// decodes correctly.
			val _control = RdProperty.read(ctx, buffer, __ResxEditorControlNullableSerializer)
			return ResxEditorRequest(id, _control).withId(_id)
		}
		
		override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ResxEditorRequest)  {
			value.rdid.write(buffer)
			buffer.writeString(value.id)
			RdProperty.write(ctx, buffer, value._control)
		}
		
		
	}
	//fields
	val control: IProperty<ResxEditorControl?> get() = _control
	//initializer
	init {
		// Adding control as a bindable child makes it bind and unbind together with this request.
		bindableChildren.add("control" to _control)
	}
	
	//secondary constructor
	constructor(
		id: String
	) : this(
		id,
		RdProperty<ResxEditorControl?>(null, __ResxEditorControlNullableSerializer)
	)
	
	//pretty print
	override fun print(printer: PrettyPrinter) {
		printer.println("ResxEditorRequest (")
		printer.indent {
			print("id = "); id.print(printer); println()
			print("control = "); _control.print(printer); println()
		}
		printer.print(")")
	}
}
