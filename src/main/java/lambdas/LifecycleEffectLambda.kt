/*
 * Ties a StateEventObserver to the owner's lifecycle for as long as a DisposableEffect is active,
 * so the shared MutableState always holds the latest lifecycle event. The observer is added when
 * the effect starts and removed in the dispose result. Every kind branch builds the same dispose
 * callback; kind only reaches the observer.
 */
package lambdas

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleEffectLambda(
    val owner: LifecycleOwner,
    val state: MutableState<Lifecycle.Event?>,
    val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = StateEventObserver(kind, state)
        val effectOwner = owner
        // An androidx lifecycle replays events up to its current state when an observer is added,
        // so state may already be written during this call.
        effectOwner.lifecycle.addObserver(observer)
        return when (kind) {
            0 -> {
                scope.onDispose { effectOwner.lifecycle.removeObserver(observer) }
            }
            1 -> {
                scope.onDispose { effectOwner.lifecycle.removeObserver(observer) }
            }
            else -> {
                scope.onDispose { effectOwner.lifecycle.removeObserver(observer) }
            }
        }
    }
}
