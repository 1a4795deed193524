/*
 * Defines a reactive entity in an rd protocol model that groups a text buffer, a map of text
 * controls, optional markup and crumb session properties, an endpoint that returns a string, and
 * an optional sandbox info value. The private constructor takes parts that are already built. The
 * public constructor makes fresh parts, and the companion marshaller rebuilds them from a buffer.
 * Both read and write must handle fields in one fixed order: id, text controls, text state,
 * markup, endpoint, nullable sandbox info, crumb session.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.rdtext.impl.RdTextBuffer
import com.jetbrains.rd.rdtext.impl.intrinsics.RdTextBufferState
import com.jetbrains.rd.rdtext.impl.rdDeferrableSlaveTextBuffer
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class EditableEntity private constructor(
    private val _textControls: RdMap<TextControlId,TextControlModel>,
    private val _text: RdTextBuffer,
    private val _markup: RdOptionalProperty<RdMarkupModelBase>,
    private val _compareAllTextTask : RdEndpoint<Unit, String>,
    val sandboxInfo: AbstractSandboxInfo?,
    private val _crumbsSession : RdOptionalProperty<CrumbSession>
): RdBindableBase() {

    val textControls : IMutableViewableMap<TextControlId,TextControlModel> get() = _textControls
    val text : RdTextBuffer get() = _text
    val markup : IOptProperty<RdMarkupModelBase> get() = _markup
    val compareAllTextTask : RdEndpoint<Unit, String> get() = _compareAllTextTask
    val crumbsSession : IOptProperty<CrumbSession> get() = _crumbsSession

    init {
        // text controls are owned by the other side
        _textControls.master = false

        // Each reactive part is registered under its name as a bindable child, so binding this
        // entity binds them too; sandboxInfo is not registered and is only serialized and printed.
        bindableChildren.add("textControls" to _textControls)
        bindableChildren.add("text" to _text)
        bindableChildren.add("markup" to _markup)
        bindableChildren.add("compareAllTextTask" to _compareAllTextTask)
        bindableChildren.add("crumbsSession" to _crumbsSession)
    }

    /**
     * Builds new parts: the text buffer is a deferrable slave buffer over a new state, markup
     * accepts polymorphic values of RdMarkupModelBase, and the endpoint takes no argument and
     * answers with a string.
     */
    constructor(sandboxInfo: AbstractSandboxInfo?) : this(
        RdMap(TextControlId, TextControlModel),
        rdDeferrableSlaveTextBuffer(RdTextBufferState()),
        RdOptionalProperty(AbstractPolymorphic(RdMarkupModelBase)),
        RdEndpoint(FrameworkMarshallers.Void, FrameworkMarshallers.String),
        sandboxInfo,
        RdOptionalProperty(CrumbSession)
    )

    override fun print(printer: PrettyPrinter) {
        printer.println("EditableEntity (")
        printer.indent {
            print("textControls = ")
            _textControls.print(printer)
            println()

            print("text = ")
            _text.print(printer)
            println()

            print("markup = ")
            _markup.print(printer)
            println()

            print("compareAllTextTask = ")
            _compareAllTextTask.print(printer)
            println()

            print("sandboxInfo = ")
            sandboxInfo.print(printer)
            println()

            print("crumbsSession = ")
            _crumbsSession.print(printer)
            println()
        }
        printer.print(")")
    }


    companion object : IMarshaller<EditableEntity> {
        override val _type: KClass<EditableEntity> = EditableEntity::class

        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): EditableEntity {
            val _id = RdId.read(buffer)
            val _textControls = RdMap.read(ctx, buffer, TextControlId, TextControlModel)
            // The buffer is rebuilt around the state that was read, mirroring write, which stores
            // the RdTextBufferState the buffer delegates to.
            val _text = rdDeferrableSlaveTextBuffer(RdTextBufferState.read(ctx, buffer))
            val _markup = RdOptionalProperty.read(ctx, buffer, AbstractPolymorphic(RdMarkupModelBase)  )
            val _compareAllTextTask = RdEndpoint.read(ctx, buffer, FrameworkMarshallers.Void, FrameworkMarshallers.String)

            // A leading boolean marks whether a value follows; false gives null and reads nothing
            // more for this field, matching writeNullable in write.
            val sandboxInfo = if (!buffer.readBoolean()) null else ctx.serializers.readPolymorphic(ctx, buffer, AbstractSandboxInfo)

            val _crumbsSession = RdOptionalProperty.read(ctx, buffer, CrumbSession)

            // withId gives the rebuilt entity the id read first, so both sides refer to the same
            // protocol node.
            return EditableEntity(_textControls, _text, _markup, _compareAllTextTask, sandboxInfo, _crumbsSession).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: EditableEntity) {
            value.rdid.write(buffer)
            RdMap.write(ctx, buffer, value._textControls)
            // The cast expects the buffer to delegate to an RdTextBufferState, as the buffers made
            // by rdDeferrableSlaveTextBuffer in both constructors and read do.
            RdTextBufferState.write(ctx, buffer, value._text.delegatedBy as RdTextBufferState)
            RdOptionalProperty.write(ctx, buffer, value._markup)
            RdEndpoint.write(ctx, buffer, value._compareAllTextTask)

            // Writes a presence flag and then, only for a non-null value, its polymorphic form,
            // which lets read tell its concrete type.
            buffer.writeNullable(value.sandboxInfo) {
                ctx.serializers.writePolymorphic(ctx, buffer, it)
            }

            RdOptionalProperty.write(ctx, buffer, value._crumbsSession)
        }
    }

}
