/*
 * Wraps a RichTextModel as a bindable entity and marshals it as the RdId followed by the model,
 * using RichTextModel's own read and write. No bindable children are added, so the text is plain
 * data rather than a reactive member.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.ide.model.RichTextModel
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
 * A rich text shown by a control.
 */
class BeRichText (
    val text: RichTextModel
) : RdBindableBase() {
    //companion

    companion object : IMarshaller<BeRichText> {
        override val _type: KClass<BeRichText> = BeRichText::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeRichText  {
            // The id comes first because write puts it first, and withId then attaches it to the
            // new instance.
            val _id = RdId.read(buffer)
            val text = RichTextModel.read(ctx, buffer)
            return BeRichText(text).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeRichText)  {
            value.rdid.write(buffer)
            RichTextModel.write(ctx, buffer, value.text)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeRichText (")
        printer.indent {
            print("text = "); text.print(printer); println()
        }
        printer.print(")")
    }
}
