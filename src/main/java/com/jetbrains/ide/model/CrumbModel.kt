/*
 * Describes one breadcrumb for the rd protocol: display text, a tooltip, an optional icon and text
 * range, a list of actions, and a navigate endpoint that takes a Boolean and returns Unit. The
 * public constructor creates a fresh endpoint, while the private one receives the endpoint decoded
 * by read. The marshaller writes the rd id first and then each field in a fixed order that read
 * mirrors, and read reattaches that id with withId. The init block registers the endpoint and the
 * action list as bindable children, so they bind together with the model.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

import kotlin.reflect.KClass

class CrumbModel private constructor(
        val text: String,
        val tooltip: String,
        val icon: IconModel?,
        val textRange: RdTextRange?,
        private val _navigate: RdEndpoint<Boolean, Unit>,
        val actions: List<CrumbAction>
) : RdBindableBase() {
    companion object : IMarshaller<CrumbModel> {
        override val _type: KClass<CrumbModel> = CrumbModel::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CrumbModel {
            val _id = RdId.read(buffer)
            val text = buffer.readString()
            val tooltip = buffer.readString()
            // The icon is written polymorphically, so its concrete IconModel subtype is recorded
            // and rebuilt through the context's serializers. readNullable covers the case where no
            // icon was written.
            val icon = buffer.readNullable { ctx.serializers.readPolymorphic<IconModel>(ctx, buffer, IconModel) }
            val textRange = buffer.readNullable { RdTextRange.read(ctx, buffer) }
            // The Bool and Void marshallers here must match the ones the public constructor uses
            // to create the endpoint.
            val _navigate = RdEndpoint.read(ctx, buffer, FrameworkMarshallers.Bool, FrameworkMarshallers.Void)
            val actions = buffer.readList { CrumbAction.read(ctx, buffer) }
            return CrumbModel(text, tooltip, icon, textRange, _navigate, actions).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CrumbModel)  {
            value.rdid.write(buffer)
            buffer.writeString(value.text)
            buffer.writeString(value.tooltip)
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic<IconModel>(ctx, buffer, it) }
            buffer.writeNullable(value.textRange) { RdTextRange.write(ctx, buffer, it) }
            RdEndpoint.write(ctx, buffer, value._navigate)
            buffer.writeList(value.actions) { v -> CrumbAction.write(ctx, buffer, v) }
        }


    }
    init {
        bindableChildren.add("navigate" to _navigate)
        bindableChildren.add("actions" to actions)
    }

    /**
     * Builds the navigate endpoint locally, so callers supply only the plain data fields and the
     * list of actions.
     */
    constructor(text: String, tooltip: String, icon: IconModel?, textRange: RdTextRange?, actions: List<CrumbAction>) : this(
            text,
            tooltip,
            icon,
            textRange,
            RdEndpoint<Boolean, Unit>(FrameworkMarshallers.Bool, FrameworkMarshallers.Void),
            actions
    )

    override fun print(printer: PrettyPrinter) {
        printer.println("CrumbModel (")
        printer.indent {
            print("text = "); text.print(printer); println()
            print("tooltip = "); tooltip.print(printer); println()
            print("icon = "); icon.print(printer); println()
            print("textRange = "); textRange.print(printer); println()
            print("navigate = "); _navigate.print(printer); println()
            print("actions = "); actions.print(printer); println()
        }
        printer.print(")")
    }
    /**
     * Gives public read-only access to the endpoint, which is kept private for the marshaller and
     * the bindable-children registration.
     */
    val navigate: RdEndpoint<Boolean, Unit> get() = _navigate
}
