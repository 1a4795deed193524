// Stand-in for the protocol framework's map, list and call endpoint, written for this project from
// the model's calls; not the framework itself.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.ISerializer
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdReactiveBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.reactive.IMutableViewableList
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

/** A put or a remove on one side is made on the other. Written as its id, then its entries. */
class RdMap<K : Any, V : Any>(val keySerializer: ISerializer<K>, val valueSerializer: ISerializer<V>) : RdReactiveBase(), IMutableViewableMap<K, V> {
    /**
     * Nothing in this stub reads master, and each side applies every put and remove it receives as
     * it comes; in the library, master settles which side's change to a key wins when both sides
     * change it.
     */
    var master = true
    private val entries = LinkedHashMap<K, V>()

    override fun get(key: K): V? = entries[key]

    override fun set(key: K, value: V) {
        entries[key] = value
        sendValue(value) { ctx, buffer -> buffer.writeBoolean(true); keySerializer.write(ctx, buffer, key); valueSerializer.write(ctx, buffer, value) }
    }

    override fun remove(key: K): V? = entries.remove(key).also {
        send { ctx, buffer -> buffer.writeBoolean(false); keySerializer.write(ctx, buffer, key) }
    }

    override val nestedValues get() = entries.values.toList()

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        val put = buffer.readBoolean()
        val key = keySerializer.read(ctx, buffer)
        if (put) entries[key] = received(valueSerializer.read(ctx, buffer)) else entries.remove(key)
    }

    override fun print(printer: PrettyPrinter) {
        printer.println("{")
        printer.indent { for ((key, value) in entries) { key.print(this); print(" => "); value.print(this); println() } }
        printer.print("}")
    }

    companion object {
        fun <K : Any, V : Any> read(ctx: SerializationCtx, buffer: AbstractBuffer, keySerializer: ISerializer<K>, valueSerializer: ISerializer<V>): RdMap<K, V> {
            val map = RdMap(keySerializer, valueSerializer).withId(RdId.read(buffer))
            buffer.readList { map.entries[keySerializer.read(ctx, buffer)] = valueSerializer.read(ctx, buffer) }
            return map
        }

        fun <K : Any, V : Any> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdMap<K, V>) {
            value.rdid.write(buffer)
            buffer.writeList(value.entries.toList()) { (k, v) -> value.keySerializer.write(ctx, buffer, k); value.valueSerializer.write(ctx, buffer, v) }
        }
    }
}

/** An add on one side is made on the other. Written as its id, then its items. */
class RdList<T : Any>(val valueSerializer: ISerializer<T>) : RdReactiveBase(), IMutableViewableList<T> {
    private val items = mutableListOf<T>()

    override val size get() = items.size
    override fun get(index: Int) = items[index]

    override fun add(element: T) {
        items += element
        sendValue(element) { ctx, buffer -> valueSerializer.write(ctx, buffer, element) }
    }

    override val nestedValues get() = items.toList()

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        items += received(valueSerializer.read(ctx, buffer))
    }

    override fun print(printer: PrettyPrinter) = items.print(printer)

    companion object {
        fun <T : Any> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>): RdList<T> {
            val list = RdList(valueSerializer).withId(RdId.read(buffer))
            list.items += buffer.readList { valueSerializer.read(ctx, buffer) }
            return list
        }

        fun <T : Any> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdList<T>) {
            value.rdid.write(buffer)
            buffer.writeList(value.items) { value.valueSerializer.write(ctx, buffer, it) }
        }
    }
}

/**
 * A call made on one side runs the handler set on the other side, and returns its answer. The
 * two joined protocols deliver at once, so the answer is there when the call returns. Written as
 * its id.
 */
class RdEndpoint<TReq, TRes>(val requestSerializer: ISerializer<TReq>, val responseSerializer: ISerializer<TRes>) : RdReactiveBase() {
    private var handler: ((TReq) -> TRes)? = null
    private var calls = 0
    private val answers = HashMap<Int, TRes>()

    fun set(handler: (TReq) -> TRes) {
        this.handler = handler
    }

    fun sync(request: TReq): TRes {
        val call = calls++
        send { ctx, buffer -> buffer.writeBoolean(true); buffer.writeInt(call); requestSerializer.write(ctx, buffer, request) }
        // Here the answer must already be in answers when send returns, so a call whose reply
        // arrives later, for example on another thread, fails at once; the library's sync waits
        // for the reply up to a timeout instead.
        check(answers.containsKey(call)) { "No answer: the endpoint is not bound on both sides" }
        @Suppress("UNCHECKED_CAST")
        return answers.remove(call) as TRes
    }

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        val isCall = buffer.readBoolean()
        val call = buffer.readInt()
        if (!isCall) return run { answers[call] = responseSerializer.read(ctx, buffer) }
        val answer = checkNotNull(handler) { "No handler is set for this endpoint" }(requestSerializer.read(ctx, buffer))
        send { c, b -> b.writeBoolean(false); b.writeInt(call); responseSerializer.write(c, b, answer) }
    }

    override fun print(printer: PrettyPrinter) = printer.print("<endpoint>")

    companion object {
        fun <TReq, TRes> read(ctx: SerializationCtx, buffer: AbstractBuffer, requestSerializer: ISerializer<TReq>, responseSerializer: ISerializer<TRes>): RdEndpoint<TReq, TRes> =
            RdEndpoint(requestSerializer, responseSerializer).withId(RdId.read(buffer))

        fun <TReq, TRes> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdEndpoint<TReq, TRes>) = value.rdid.write(buffer)
    }
}
