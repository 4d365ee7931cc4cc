package com.lanmezo.libraries.archi.coordinator

/**
 * Owns a feature's [component] while it is shown: [start] runs [onStart], [release] runs
 * [onRelease] after releasing the child coordinators attached to it.
 */
abstract class Coordinator<C>(val component: C) {

    private val children = mutableListOf<Coordinator<*>>()

    abstract fun onStart()

    abstract fun onRelease()

    fun start(): Coordinator<C> {
        onStart()
        return this
    }

    fun attachCoordinator(coordinator: Coordinator<*>) {
        children.add(coordinator)
    }

    fun release() {
        children.forEach { it.release() }
        children.clear()
        onRelease()
    }
}
