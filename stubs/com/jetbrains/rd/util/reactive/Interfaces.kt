// Stand-in for the protocol framework's reactive interfaces, written for this project; not the
// framework itself. Only what the model and its users call.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IProperty<T> {
    var value: T
}

/** A property that holds no value until one is set. */
interface IOptProperty<T : Any> {
    val valueOrNull: T?
    fun set(newValue: T)
}

interface ISource<T> {
    fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
    fun fire(value: T)
}

interface IMutableViewableMap<K : Any, V : Any> {
    operator fun get(key: K): V?
    operator fun set(key: K, value: V)
    fun remove(key: K): V?
}

interface IMutableViewableList<T : Any> {
    val size: Int
    operator fun get(index: Int): T
    fun add(element: T)
}
