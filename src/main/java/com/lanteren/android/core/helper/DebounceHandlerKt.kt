/*
 * Runs action with key unless the previous run was within intervalMs.
 */
package com.lanteren.android.core.helper

fun <E : Enum<E>> DebounceHandler.debounce(action: (E) -> Unit, key: E) {
    val now = System.currentTimeMillis()
    if (now - lastTriggerMs <= intervalMs) return

    lastTriggerMs = now
    action(key)
}
