/*
 * Carries the starting state of a template session: a text control id, a document version, a list
 * of variables, an end offset and a hint. The companion moves this state through an rd buffer.
 * `read` must take the fields in exactly the order `write` puts them in. `print` shows the same
 * five fields, one per line, for debugging.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.rdtext.intrinsics.TextBufferVersion
import com.jetbrains.rd.rdtext.intrinsics.TextBufferVersionMarshaller
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class LiveTemplateInitialDataModel (
    val textControl: TextControlId,
    val documentVersion: TextBufferVersion,
    val variables: List<LiveTemplateVariableModel>,
    val endOffset: Int,
    val templateHint: TemplateHint
) : IPrintable {
    
    companion object : IMarshaller<LiveTemplateInitialDataModel> {
        override val _type: KClass<LiveTemplateInitialDataModel> = LiveTemplateInitialDataModel::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LiveTemplateInitialDataModel  {
            val textControl = TextControlId.read(ctx, buffer)
            val documentVersion = TextBufferVersionMarshaller.read(ctx, buffer)
            val variables = buffer.readList { LiveTemplateVariableModel.read(ctx, buffer) }
            val endOffset = buffer.readInt()
            val templateHint = buffer.readEnum<TemplateHint>()
            return LiveTemplateInitialDataModel(textControl, documentVersion, variables, endOffset, templateHint)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LiveTemplateInitialDataModel)  {
            TextControlId.write(ctx, buffer, value.textControl)
            TextBufferVersionMarshaller.write(ctx, buffer, value.documentVersion)
            buffer.writeList(value.variables) { v -> LiveTemplateVariableModel.write(ctx, buffer, v) }
            buffer.writeInt(value.endOffset)
            // The hint goes out as its ordinal, not its name. Reordering or inserting
            // `TemplateHint` constants therefore changes which constant a given number decodes to
            // on the other side.
            buffer.writeInt(value.templateHint.ordinal)
        }
        
        
    }
    /**
     * The output looks like `LiveTemplateInitialDataModel (` followed by indented `name = value`
     * lines and then a closing `)`. Nested values print themselves into the same printer, so their
     * indentation nests too.
     */
    override fun print(printer: PrettyPrinter)  {
        printer.println("LiveTemplateInitialDataModel (")
        printer.indent {
            print("textControl = "); textControl.print(this); println()
            print("documentVersion = "); documentVersion.print(this); println()
            print("variables = "); variables.print(this); println()
            print("endOffset = "); endOffset.print(this); println()
            print("templateHint = "); templateHint.print(this); println()
        }
        printer.print(")")
    }
}
