/*
 * Runs observeRefreshEvents only while the fragment is at least RESUMED, cancelling it below that
 * state and restarting it on each return.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeRefreshEventsWhileResumed(fragment: RepairDetailBffFragment) {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { observeRefreshEvents(fragment) }
}
