// Stand-in for the protocol framework's buffers, written for this project from the model's calls;
// it is not the framework itself. Numbers are big-endian, strings are a byte count and UTF-8.
package com.jetbrains.rd.framework

abstract class AbstractBuffer {
    abstract var position: Int
    abstract fun readByteArrayRaw(array: ByteArray)
    abstract fun writeByteArrayRaw(array: ByteArray)

    fun readInt(): Int = ByteArray(Int.SIZE_BYTES).also { readByteArrayRaw(it) }.fold(0) { r, b -> (r shl 8) or (b.toInt() and 0xFF) }
    fun writeInt(value: Int) = writeByteArrayRaw(ByteArray(Int.SIZE_BYTES) { (value shr (24 - 8 * it)).toByte() })
    fun readLong(): Long = (readInt().toLong() shl 32) or (readInt().toLong() and 0xFFFFFFFFL)
    fun writeLong(value: Long) { writeInt((value shr 32).toInt()); writeInt(value.toInt()) }
    fun readBoolean(): Boolean = ByteArray(1).also { readByteArrayRaw(it) }[0] != 0.toByte()
    fun writeBoolean(value: Boolean) = writeByteArrayRaw(byteArrayOf(if (value) 1 else 0))
    fun readString(): String = ByteArray(readInt()).also { readByteArrayRaw(it) }.toString(Charsets.UTF_8)
    fun writeString(value: String) = value.toByteArray(Charsets.UTF_8).let { writeInt(it.size); writeByteArrayRaw(it) }
}

/** A buffer over a growing byte array; reading starts at position 0 of the given bytes. */
class ByteArrayBuffer(bytes: ByteArray = ByteArray(0)) : AbstractBuffer() {
    private var data = bytes.copyOf()
    private var size = bytes.size
    override var position = 0

    override fun readByteArrayRaw(array: ByteArray) {
        require(position + array.size <= size) { "Reading ${array.size} bytes at $position passes the end of the buffer ($size)" }
        data.copyInto(array, 0, position, position + array.size)
        position += array.size
    }

    override fun writeByteArrayRaw(array: ByteArray) {
        if (position + array.size > data.size) data = data.copyOf(maxOf(2 * data.size, position + array.size))
        array.copyInto(data, position)
        position += array.size
        size = maxOf(size, position)
    }

    fun toByteArray(): ByteArray = data.copyOf(size)
}

fun AbstractBuffer.readBool(): Boolean = readBoolean()
fun AbstractBuffer.writeBool(value: Boolean) = writeBoolean(value)

/** A boolean flag, then the value only when present. */
inline fun <T : Any> AbstractBuffer.readNullable(inner: () -> T): T? = if (readBoolean()) inner() else null
inline fun <T : Any> AbstractBuffer.writeNullable(value: T?, inner: (T) -> Unit) {
    writeBoolean(value != null)
    if (value != null) inner(value)
}

/** An Int count, then the items. */
inline fun <T> AbstractBuffer.readList(inner: () -> T): List<T> {
    val size = readInt()
    require(size >= 0) { "Length of list is negative: $size" }
    return List(size) { inner() }
}
inline fun <T> AbstractBuffer.writeList(value: List<T>, inner: (T) -> Unit) {
    writeInt(value.size)
    value.forEach(inner)
}

/** The ordinal as an Int; an ordinal out of range is refused. */
inline fun <reified T : Enum<T>> AbstractBuffer.readEnum(): T {
    val values = enumValues<T>()
    val ordinal = readInt()
    require(ordinal in values.indices) { "'$ordinal' not in range of ${T::class.simpleName} values: [0..${values.lastIndex}]" }
    return values[ordinal]
}
fun AbstractBuffer.writeEnum(value: Enum<*>) = writeInt(value.ordinal)
