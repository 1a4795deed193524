// Stand-in for the protocol framework's ids, written for this project; not the framework itself.
package com.jetbrains.rd.framework

/** An entity's id. Mixing a name into an id gives the same result on both sides. */
data class RdId(val hash: Long) {
    fun mix(name: String): RdId = RdId(name.fold(hash xor -3750763034362895579L) { h, c -> (h xor c.code.toLong()) * 1099511628211L })
    fun write(buffer: AbstractBuffer) = buffer.writeLong(hash)
    override fun toString() = hash.toString()

    companion object {
        val Null = RdId(0)
        fun read(buffer: AbstractBuffer) = RdId(buffer.readLong())
    }
}

/** Hands out the ids of values made on one side: odd on one side, even on the other, so they never clash. */
class Identities(side: Int) {
    private var last = side.toLong()
    fun next(): RdId = RdId(last).also { last += 2 }
}
