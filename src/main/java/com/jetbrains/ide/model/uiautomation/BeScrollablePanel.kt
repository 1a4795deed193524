/*
 * Holds one control of any kind and marshals it as the RdId followed by the control, written
 * polymorphically so the reader builds the concrete BeControl subclass.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * A panel that scrolls the control it holds.
 */
class BeScrollablePanel (
    val content: BeControl
) : RdBindableBase() {
    //companion

    companion object : IMarshaller<BeScrollablePanel> {
        override val _type: KClass<BeScrollablePanel> = BeScrollablePanel::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeScrollablePanel  {
            val _id = RdId.read(buffer)
            // The BeControl companion serves as the abstract declaration that readPolymorphic
            // dispatches on.
            val content = ctx.serializers.readPolymorphic(ctx, buffer, BeControl)
            return BeScrollablePanel(content).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeScrollablePanel)  {
            value.rdid.write(buffer)
            ctx.serializers.writePolymorphic(ctx, buffer, value.content)
        }
    }
    //initializer
    init {
        // Registering the content as a child binds it whenever the panel is bound, together with
        // the reactive members it carries.
        bindableChildren.add("content" to content)
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeScrollablePanel (")
        printer.indent {
            print("content = "); content.print(printer); println()
        }
        printer.print(")")
    }
}
