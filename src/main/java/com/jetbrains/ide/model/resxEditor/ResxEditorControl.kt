/*
 * Wraps one BeControl as a bindable rd node that serves as the content of an editor request. The
 * companion marshaller writes the node's RdId and then the content. Read consumes them in the same
 * order and reattaches the id, so both sides must keep that order.
 */
package com.jetbrains.ide.model.resxEditor

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

class ResxEditorControl (
	val content: BeControl
) : RdBindableBase() {
	init {
		// Registering content as a bindable child makes it bind and unbind together with this
		// node.
		bindableChildren.add("content" to content)
	}
	
	override fun print(printer: PrettyPrinter) {
		printer.println("ResxEditorControl (")
		printer.indent {
			print("content = "); content.print(printer); println()
		}
		printer.print(")")
	}
	
	//companion
	
	companion object : IMarshaller<ResxEditorControl> {
		override val _type: KClass<ResxEditorControl> = ResxEditorControl::class
		
		override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ResxEditorControl  {
			val _id = RdId.read(buffer)
			// Content is read polymorphically because its runtime type may be any registered
			// BeControl subtype.
			val content = ctx.serializers.readPolymorphic(ctx, buffer, BeControl)
			return ResxEditorControl(content).withId(_id)
		}
		
		override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ResxEditorControl)  {
			value.rdid.write(buffer)
			ctx.serializers.writePolymorphic(ctx, buffer, value.content)
		}
		
		
	}
}
