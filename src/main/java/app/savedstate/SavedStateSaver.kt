/*
 * Builds the saved-state Bundle for one of three owners, chosen by kind: a SavedStateHandleImpl, a
 * NavHostController or a NavHostFragment. The SavedStateRegistry calls saveState when the state
 * must be persisted.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.internal.SavedStateHandleImpl
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateSaver<T>(
    val owner: T,
    val kind: Int,
) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = when (kind) {
        0 -> {
            val impl = owner as SavedStateHandleImpl
            // Copy the current flow values and provider states into the regular map before saving it.
            for ((key, flow) in impl.d.toMap()) {
                impl.a(key as String, (flow as MutableStateFlow<*>).value)
            }
            for ((key, provider) in impl.b.toMap()) {
                impl.a(key as String, (provider as SavedStateRegistry.SavedStateProvider).saveState())
            }
            val pairs = impl.a.map { (key, value) -> Pair(key as String, value) }.toTypedArray()
            bundleOf(*pairs)
        }
        // The controller can return null, but saveState must return a non-null bundle, so null
        // becomes an empty bundle.
        1 -> (owner as NavHostController).saveState() ?: Bundle.EMPTY
        else -> {
            val graphId = (owner as NavHostFragment).graphId
            // A graph id of 0 means there is no resource id, so only a set graph id is saved for
            // restoring.
            if (graphId != 0) {
                bundleOf("android-support-nav:fragment:graphId" to graphId)
            } else {
                Bundle.EMPTY
            }
        }
    }
}
