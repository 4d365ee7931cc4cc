package com.lanteren.android.core.helper

/**
 * Wraps [action] so that calls within intervalMs of the last accepted call of this handler are
 * dropped, as [debounce] does.
 */
fun <T> DebounceHandler.withDebouncedLambda(action: (T) -> Unit): (T) -> Unit = { value ->
    val now = System.currentTimeMillis()
    if (now - lastTriggerMs > intervalMs) {
        lastTriggerMs = now
        action(value)
    }
}

/**
 * Same as [withDebouncedLambda] for an action without argument.
 */
fun DebounceHandler.withActionLambda(action: () -> Unit): () -> Unit {
    val debounced = withDebouncedLambda<Unit> { action() }
    return { debounced(Unit) }
}
