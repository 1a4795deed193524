package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.ByteArrayBuffer
import com.jetbrains.rd.framework.ISerializer
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlin.test.assertEquals

/** Two protocols joined in memory, the front end's and the back end's, with the root's types registered. */
class Sides {
    val lifetime = LifetimeDefinition()
    val front: Protocol
    val back: Protocol
    private var carriers = 0

    init {
        Protocol.joined(lifetime).let { (f, b) -> front = f; back = b }
        listOf(front, back).forEach { IdeRoot.register(it.serializers) }
    }

    /** A root made on each side and bound there under the same name. */
    fun <T : RdBindableBase> onBoth(name: String, make: () -> T): Pair<T, T> = listOf(front, back).map { protocol ->
        make().apply { identify(protocol.identity, RdId.Null.mix(name)); bind(lifetime, protocol, name) }
    }.let { it[0] to it[1] }

    fun solutions() = onBoth("SolutionModel") { SolutionModel() }

    /** Puts the value into a property bound on both sides, and returns what the back end got. */
    fun <T : Any> carry(value: T, serializer: ISerializer<T>): T {
        val (from, to) = onBoth("carrier${carriers++}") { RdOptionalProperty(serializer) }
        from.set(value)
        return to.valueOrNull!!
    }
}

fun plainCtx() = SerializationCtx(Serializers().also { IdeRoot.register(it) })

fun bytesOf(ctx: SerializationCtx, write: (SerializationCtx, AbstractBuffer) -> Unit): ByteArray =
    ByteArrayBuffer().also { write(ctx, it) }.toByteArray()

fun <T> ISerializer<T>.readFrom(bytes: ByteArray, ctx: SerializationCtx = plainCtx()): T = read(ctx, ByteArrayBuffer(bytes))

fun <T> ISerializer<T>.roundTrip(value: T, ctx: SerializationCtx = plainCtx(), readCtx: SerializationCtx = ctx): T =
    readFrom(bytesOf(ctx) { c, b -> write(c, b, value) }, readCtx)

fun <T> assertRoundTrips(serializer: ISerializer<T>, vararg values: T) {
    for (value in values) assertEquals(value, serializer.roundTrip(value))
}
