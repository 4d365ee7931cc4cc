package com.lanteren.android.presentation.screen.dynamicform.components

import com.lanteren.android.core.helper.DebounceHandler
import com.lanteren.android.core.helper.debounce

/**
 * Wraps [action] so that calls within intervalMs of the last accepted call of this handler are
 * dropped, as [debounce] does.
 */
internal fun <T> DebounceHandler.withDebouncedLambda(action: (T) -> Unit): (T) -> Unit = { value ->
    val now = System.currentTimeMillis()
    if (now - lastTriggerMs > intervalMs) {
        lastTriggerMs = now
        action(value)
    }
}

/**
 * Same as [withDebouncedLambda] for an action without argument.
 */
internal fun DebounceHandler.withActionLambda(action: () -> Unit): () -> Unit {
    val debounced = withDebouncedLambda<Unit> { action() }
    return { debounced(Unit) }
}
