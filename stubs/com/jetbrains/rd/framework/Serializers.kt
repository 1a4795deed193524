// Stand-in for the protocol framework's serialization, written for this project from the model's
// calls; not the framework itself.
package com.jetbrains.rd.framework

import kotlin.reflect.KClass

interface ISerializer<T> {
    fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T
    fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

interface IMarshaller<T : Any> : ISerializer<T> {
    val _type: KClass<*>
}

/** The companion of a polymorphic base: it reads the kinds that this side has not registered. */
interface IAbstractDeclaration<T> {
    fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): T
}

/** A value of an unregistered kind, written back under the id it came with. */
interface IUnknownInstance {
    val unknownId: RdId
}

interface ISerializers {
    fun register(serializer: IMarshaller<*>)
    fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>? = null): T
    fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

/** A polymorphic value is its type's id, its size in bytes, then its fields. */
class Serializers : ISerializers {
    private val byId = HashMap<RdId, IMarshaller<*>>()
    private val byClass = HashMap<KClass<*>, IMarshaller<*>>()

    init {
        // Only these five framework types are registered at start here, whereas the library's
        // Serializers registers its whole set of framework marshallers; any other primitive type
        // fails in writePolymorphic with "is not registered" unless it is registered first.
        FrameworkMarshallers.run { listOf(String, Bool, Int, Double, Void) }.forEach { register(it) }
    }

    override fun register(serializer: IMarshaller<*>) {
        // A marshaller whose id is already taken silently replaces the earlier one in both maps
        // here; the library instead rejects an id that is already registered for a different type.
        byId[typeId(serializer)] = serializer
        byClass[serializer._type] = serializer
    }

    private fun typeId(serializer: IMarshaller<*>) = RdId.Null.mix(serializer._type.simpleName!!)

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>?): T {
        val id = RdId.read(buffer)
        val size = buffer.readInt()
        val serializer = byId[id] ?: return requireNotNull(abstractDeclaration) { "No type is registered under id $id" }.readUnknownInstance(ctx, buffer, id, size)
        return serializer.read(ctx, buffer) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) {
        val serializer = requireNotNull(byClass[value::class]) { "${value::class.simpleName} is not registered" } as IMarshaller<T>
        (if (value is IUnknownInstance) value.unknownId else typeId(serializer)).write(buffer)
        val sizePosition = buffer.position
        buffer.writeInt(0)
        serializer.write(ctx, buffer, value)
        val end = buffer.position
        buffer.position = sizePosition
        buffer.writeInt(end - sizePosition - Int.SIZE_BYTES)
        buffer.position = end
    }
}

class SerializationCtx(val serializers: ISerializers, val internRoots: Map<String, InternRoot> = emptyMap())

/** Through the ctx's root for the scope, the value travels as one Int; with no root, inline. */
inline fun <T : Any> SerializationCtx.readInterned(buffer: AbstractBuffer, scope: String, readValue: (SerializationCtx, AbstractBuffer) -> T): T {
    val root = internRoots[scope] ?: return readValue(this, buffer)
    return root.unInternValue(buffer.readInt() xor 1)
}

inline fun <T : Any> SerializationCtx.writeInterned(buffer: AbstractBuffer, value: T, scope: String, writeValue: (SerializationCtx, AbstractBuffer, T) -> Unit) {
    val root = internRoots[scope] ?: return writeValue(this, buffer, value)
    buffer.writeInt(root.internValue(value))
}

class AbstractPolymorphic<T : Any>(val declaration: IAbstractDeclaration<T>) : ISerializer<T> {
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T = ctx.serializers.readPolymorphic(ctx, buffer, declaration)
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = ctx.serializers.writePolymorphic(ctx, buffer, value)
}

@JvmName("nullableOf")
fun <T : Any> ISerializer<T>.nullable(): ISerializer<T?> = nullable(this)
fun <T : Any> nullable(inner: ISerializer<T>): ISerializer<T?> = object : ISerializer<T?> {
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T? = buffer.readNullable { inner.read(ctx, buffer) }
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T?) = buffer.writeNullable(value) { inner.write(ctx, buffer, it) }
}

@JvmName("listOf")
fun <T> ISerializer<T>.list(): ISerializer<List<T>> = list(this)
fun <T> list(inner: ISerializer<T>): ISerializer<List<T>> = object : ISerializer<List<T>> {
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): List<T> = buffer.readList { inner.read(ctx, buffer) }
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: List<T>) = buffer.writeList(value) { inner.write(ctx, buffer, it) }
}

object FrameworkMarshallers {
    val String: IMarshaller<kotlin.String> = create(kotlin.String::class, { it.readString() }) { b, v -> b.writeString(v) }
    val Bool: IMarshaller<Boolean> = create(Boolean::class, { it.readBoolean() }) { b, v -> b.writeBoolean(v) }
    val Int: IMarshaller<kotlin.Int> = create(kotlin.Int::class, { it.readInt() }) { b, v -> b.writeInt(v) }
    val Double: IMarshaller<kotlin.Double> = create(kotlin.Double::class, { java.lang.Double.longBitsToDouble(it.readLong()) }) { b, v -> b.writeLong(v.toRawBits()) }
    val Void: IMarshaller<Unit> = create(Unit::class, { }) { _, _ -> }

    private fun <T : Any> create(type: KClass<T>, read: (AbstractBuffer) -> T, write: (AbstractBuffer, T) -> Unit) = object : IMarshaller<T> {
        override val _type: KClass<*> = type
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T = read(buffer)
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = write(buffer, value)
    }
}
