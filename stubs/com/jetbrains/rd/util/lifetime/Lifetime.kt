// Stand-in for the protocol framework's lifetimes, written for this project; not the framework
// itself. Ending a lifetime unbinds what was bound in it and drops what was advised in it.
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor() {
    private val actions = mutableListOf<() -> Unit>()
    var isAlive = true
        private set

    fun onTermination(action: () -> Unit) {
        if (isAlive) actions += action else action()
    }

    protected fun terminateLifetime() {
        isAlive = false
        actions.asReversed().forEach { it() }
        actions.clear()
    }
}

class LifetimeDefinition : Lifetime() {
    fun terminate() = terminateLifetime()
}
