// Stand-in for the protocol framework's bindable entities, written for this project from the
// model's calls and comments; not the framework itself.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdParent
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * An entity with an id and named children. Identified from a name, its children take ids mixed
 * from its own; bound, they are bound under their names, so that the same model bound on two
 * joined protocols is linked child by child.
 */
abstract class RdBindableBase : IPrintable, IRdParent {
    var rdid: RdId = RdId.Null
        internal set
    val bindableChildren = mutableListOf<Pair<String, Any?>>()
    private val extensions = LinkedHashMap<String, RdBindableBase>()
    private var parent: IRdParent? = null
    protected var bindLifetime: Lifetime? = null
        private set

    override val protocol: IProtocol get() = checkNotNull(parent) { "${this::class.simpleName} is not bound" }.protocol
    val isBound: Boolean get() = parent != null

    open fun identify(identities: Identities, id: RdId) {
        rdid = id
        for ((name, child) in bindableChildren) child.identifyTree(identities, id.mix(name))
    }

    open fun bind(lifetime: Lifetime, parent: IRdParent, name: String) {
        this.parent = parent
        bindLifetime = lifetime
        for ((childName, child) in bindableChildren) child.bindTree(lifetime, this, childName)
        for ((extName, ext) in extensions) ext.bindTree(lifetime, this, extName)
    }

    /** Made on first access under this name; on a bound parent it is bound at once. */
    @Suppress("UNCHECKED_CAST")
    fun <T : RdBindableBase> getOrCreateExtension(name: String, create: () -> T): T {
        extensions[name]?.let { return it as T }
        return create().also { ext ->
            extensions[name] = ext
            bindLifetime?.let { ext.bindTree(it, this, name) }
        }
    }

    override fun print(printer: PrettyPrinter) {
        printer.print("${this::class.simpleName} ($rdid)")
    }
}

fun <T : RdBindableBase> T.withId(id: RdId): T = apply { rdid = id }

/** Gives ids to a value not yet identified; the items of a list each take a new id. */
internal fun Any?.identifyTree(identities: Identities, id: RdId) {
    when (this) {
        is RdBindableBase -> if (rdid == RdId.Null) identify(identities, id)
        is List<*> -> forEach { it.identifyTree(identities, identities.next()) }
    }
}

/** Binds a value under its parent; a part that came without an id takes one mixed from the name. */
internal fun Any?.bindTree(lifetime: Lifetime, parent: RdBindableBase, name: String) {
    when (this) {
        is RdBindableBase -> {
            if (rdid == RdId.Null) identify(parent.protocol.identity, parent.rdid.mix(name))
            bind(lifetime, parent, name)
        }
        is List<*> -> forEachIndexed { i, item -> item.bindTree(lifetime, parent, "$name[$i]") }
    }
}

/** An entity that exchanges messages with its twin on the other side. */
abstract class RdReactiveBase : RdBindableBase() {
    var optimizeNested = false
    var async = false

    /** The values it holds, which are identified and bound with it. */
    protected open val nestedValues: List<Any?> get() = emptyList()

    override fun identify(identities: Identities, id: RdId) {
        super.identify(identities, id)
        nestedValues.forEach { it.identifyTree(identities, identities.next()) }
    }

    override fun bind(lifetime: Lifetime, parent: IRdParent, name: String) {
        super.bind(lifetime, parent, name)
        nestedValues.forEach { it.bindTree(lifetime, this, "$") }
        protocol.register(lifetime, this)
    }

    /** Sends to the other side once bound; before that, nothing is sent. */
    protected fun send(write: (SerializationCtx, AbstractBuffer) -> Unit) {
        if (isBound) protocol.send(rdid) { write(protocol.serializationContext, it) }
    }

    /** Identifies and binds a value put into this entity, then sends it. */
    protected fun sendValue(value: Any?, write: (SerializationCtx, AbstractBuffer) -> Unit) {
        if (!isBound) return
        value.identifyTree(protocol.identity, protocol.identity.next())
        value.bindTree(bindLifetime!!, this, "$")
        send(write)
    }

    /** Binds a value that came from the other side. */
    protected fun <T> received(value: T): T = value.also { it.bindTree(bindLifetime!!, this, "$") }

    abstract fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer)
}

interface ISerializersOwner {
    fun registerSerializersCore(serializers: ISerializers)
    fun register(serializers: ISerializers) = registerSerializersCore(serializers)
}

/** A model extension: binding registers its types and compares the two sides' serializationHash. */
abstract class RdExtBase : RdReactiveBase() {
    abstract val serializersOwner: ISerializersOwner
    abstract val serializationHash: Long

    override fun bind(lifetime: Lifetime, parent: IRdParent, name: String) {
        serializersOwner.register(parent.protocol.serializers)
        super.bind(lifetime, parent, name)
        send { _, buffer -> buffer.writeLong(serializationHash) }
    }

    override fun onWireReceived(ctx: SerializationCtx, buffer: AbstractBuffer) {
        val other = buffer.readLong()
        check(other == serializationHash) { "${this::class.simpleName}: serializationHash $serializationHash here, $other on the other side" }
    }
}
