/*
 * Copies every lifecycle event it receives into the shared MutableState, so Compose code reading
 * that state recomposes on each event.
 */
package lambdas

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StateEventObserver(
    val kind: Int,
    val state: MutableState<Lifecycle.Event?>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        state.value = event
    }
}
