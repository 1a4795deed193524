// Stand-in for the protocol framework's properties and signals, written for this project from the
// model's calls; not the framework itself. A value set or fired on one side is sent to the twin
// entity on the other side; the receiving side does not send it back.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.ISerializer
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdReactiveBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

/** Written as its id, then its value. */
class RdProperty<T>(defaultValue: T, val valueSerializer: ISerializer<T>) : RdReactiveBase(), IProperty<T> {
    private var current = defaultValue
    override var value: T
        get() = current
        set(newValue) {
            current = newValue
            // The value is sent and its nested parts are bound even when newValue equals the
            // current value; the library's property neither changes nor sends anything for an
            // equal value.
            sendValue(newValue) { ctx, buffer -> valueSerializer.write(ctx, buffer, newValue) }
        }

    override val nestedValues get() = listOf(value)

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        current = received(valueSerializer.read(ctx, buffer))
    }

    override fun print(printer: PrettyPrinter) = value.print(printer)

    companion object {
        fun <T> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>): RdProperty<T> {
            val id = RdId.read(buffer)
            return RdProperty(valueSerializer.read(ctx, buffer), valueSerializer).withId(id)
        }

        fun <T> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdProperty<T>) {
            value.rdid.write(buffer)
            value.valueSerializer.write(ctx, buffer, value.value)
        }
    }
}

/** Written as its id, then its value if it has one. */
class RdOptionalProperty<T : Any>(val valueSerializer: ISerializer<T>) : RdReactiveBase(), IOptProperty<T> {
    override var valueOrNull: T? = null
        private set

    override fun set(newValue: T) {
        valueOrNull = newValue
        sendValue(newValue) { ctx, buffer -> valueSerializer.write(ctx, buffer, newValue) }
    }

    override val nestedValues get() = listOf(valueOrNull)

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        valueOrNull = received(valueSerializer.read(ctx, buffer))
    }

    override fun print(printer: PrettyPrinter) = valueOrNull?.print(printer) ?: printer.print("<not set>")

    companion object {
        fun <T : Any> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>): RdOptionalProperty<T> {
            val id = RdId.read(buffer)
            return RdOptionalProperty(valueSerializer).withId(id).apply { valueOrNull = buffer.readNullable { valueSerializer.read(ctx, buffer) } }
        }

        fun <T : Any> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdOptionalProperty<T>) {
            value.rdid.write(buffer)
            buffer.writeNullable(value.valueOrNull) { value.valueSerializer.write(ctx, buffer, it) }
        }
    }
}

/** Fired on one side, it reaches the subscribers of both sides. Written as its id. */
class RdSignal<T>(val valueSerializer: ISerializer<T>) : RdReactiveBase(), ISignal<T> {
    private val handlers = mutableListOf<(T) -> Unit>()

    override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
        handlers += handler
        lifetime.onTermination { handlers -= handler }
    }

    override fun fire(value: T) {
        sendValue(value) { ctx, buffer -> valueSerializer.write(ctx, buffer, value) }
        handlers.toList().forEach { it(value) }
    }

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        val value = received(valueSerializer.read(ctx, buffer))
        handlers.toList().forEach { it(value) }
    }

    override fun print(printer: PrettyPrinter) = printer.print("<signal>")

    companion object {
        fun <T> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>): RdSignal<T> =
            RdSignal(valueSerializer).withId(RdId.read(buffer))

        fun <T> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdSignal<T>) = value.rdid.write(buffer)
    }
}
