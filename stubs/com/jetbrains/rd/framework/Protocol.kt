// Stand-in for the protocol framework's protocol and wire, written for this project; not the
// framework itself. Two protocols are joined in memory: each hands the other, at once and on the
// same thread, the bytes it sends. There are no sockets and no threads.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.base.RdReactiveBase
import com.jetbrains.rd.util.lifetime.Lifetime

/** What an entity is bound on: the protocol itself or a bound entity. */
interface IRdParent {
    val protocol: IProtocol
}

interface IProtocol : IRdParent {
    val serializers: ISerializers
    val identity: Identities
    val serializationContext: SerializationCtx
    fun send(id: RdId, write: (AbstractBuffer) -> Unit)
    fun register(lifetime: Lifetime, entity: RdReactiveBase)
}

class Protocol private constructor(side: Int) : IProtocol {
    override val protocol: IProtocol get() = this
    override val serializers = Serializers()
    override val identity = Identities(side)
    private val internRoot = InternRoot()
    override val serializationContext = SerializationCtx(serializers, mapOf("Protocol" to internRoot))
    private lateinit var other: Protocol
    private val entities = HashMap<RdId, RdReactiveBase>()
    private val pending = HashMap<RdId, MutableList<ByteArray>>()

    override fun send(id: RdId, write: (AbstractBuffer) -> Unit) {
        val buffer = ByteArrayBuffer()
        id.write(buffer)
        write(buffer)
        other.receive(buffer.toByteArray())
    }

    /** A message for an entity that this side has not bound yet waits until it binds. */
    private fun receive(bytes: ByteArray) {
        val buffer = ByteArrayBuffer(bytes)
        val id = RdId.read(buffer)
        val entity = entities[id] ?: return run { pending.getOrPut(id) { mutableListOf() }.add(bytes) }
        entity.onWireReceived(serializationContext, buffer)
    }

    override fun register(lifetime: Lifetime, entity: RdReactiveBase) {
        entities[entity.rdid] = entity
        lifetime.onTermination { entities.remove(entity.rdid, entity) }
        pending.remove(entity.rdid)?.forEach { receive(it) }
    }

    companion object {
        /** Two protocols joined in memory, one for each side. */
        fun joined(lifetime: Lifetime): Pair<Protocol, Protocol> {
            val (first, second) = Protocol(1) to Protocol(2)
            first.other = second
            second.other = first
            for (side in listOf(first, second)) side.internRoot.apply {
                identify(side.identity, RdId.Null.mix("Protocol"))
                bind(lifetime, side, "Protocol")
            }
            return first to second
        }
    }
}

/**
 * Interns values: each value this side interns gets an even id and is sent to the other side's
 * root, which keeps it under that id with the lowest bit flipped, the id its readers look up.
 */
class InternRoot : RdReactiveBase() {
    private val values = HashMap<Int, Any>()
    private val ids = HashMap<Any, Int>()
    private var interned = 0

    fun internValue(value: Any): Int = ids[value] ?: (2 * interned++).also { id ->
        values[id] = value
        ids[value] = id
        send { ctx, buffer -> buffer.writeInt(id); ctx.serializers.writePolymorphic(ctx, buffer, value) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> unInternValue(id: Int): T = requireNotNull(values[id]) { "No value is interned under id $id" } as T

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        val id = buffer.readInt() xor 1
        val value = ctx.serializers.readPolymorphic<Any>(ctx, buffer)
        values[id] = value
        ids.putIfAbsent(value, id)
    }
}
