/*
 * Serves as the body of a Compose DisposableEffect: it adds a lifecycle observer to the lifecycle
 * of the owner held in a State and removes it when the effect is disposed. Both kinds run the same
 * code.
 */
package com.lanteren.android.presentation.screen.cart

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val state: State<Any>,
    private val observer: LifecycleEventObserver,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                // State is read once, when the effect starts, so the observer stays on that
                // owner's lifecycle until the effect is disposed and restarted.
                val lifecycle = (state.value as LifecycleOwner).lifecycle
                lifecycle.addObserver(observer)
                // Removal uses the captured lifecycle instead of reading state again, so it always
                // undoes this same add even if the state has changed since.
                return scope.onDispose { lifecycle.removeObserver(observer) }
            }
            else -> {
                val lifecycle = (state.value as LifecycleOwner).lifecycle
                lifecycle.addObserver(observer)
                return scope.onDispose { lifecycle.removeObserver(observer) }
            }
        }
    }
}
