/*
 * Holds a button's text and its action, and carries both over the protocol through the companion
 * marshaller. read and write keep one order: the RdId first, then the text, then the action, which
 * is written with its kind so the reader can build the concrete BeButtonAction class. Only the
 * action becomes a bindable child, so the text is fixed data.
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
 * A button of a dialog and the action it runs when clicked.
 */
class BeButton (
    val text: String,
    val action: BeButtonAction
) : RdBindableBase() {
    //companion

    companion object : IMarshaller<BeButton> {
        override val _type: KClass<BeButton> = BeButton::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeButton  {
            val _id = RdId.read(buffer)
            val text = buffer.readString()
            val action = ctx.serializers.readPolymorphic(ctx, buffer, BeButtonAction)
            // withId gives the new button the id that was read, so both sides refer to it by the
            // same RdId.
            return BeButton(text, action).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeButton)  {
            value.rdid.write(buffer)
            buffer.writeString(value.text)
            ctx.serializers.writePolymorphic(ctx, buffer, value.action)
        }
    }
    //initializer
    init {
        // text is a plain String, so only the action is bound along with the button.
        bindableChildren.add("action" to action)
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeButton (")
        printer.indent {
            print("text = "); text.print(printer); println()
            print("action = "); action.print(printer); println()
        }
        printer.print(")")
    }
}
