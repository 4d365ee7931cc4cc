/*
 * Supplies the host activity's view model store, so view models fetched through it are scoped to
 * the activity.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws while the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
