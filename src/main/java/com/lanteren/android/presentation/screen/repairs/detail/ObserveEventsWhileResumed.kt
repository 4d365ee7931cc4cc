/*
 * Runs observeEvents only while the fragment is at least RESUMED, cancelling it when the lifecycle
 * drops below and restarting it on each return.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeEventsWhileResumed(fragment: RepairDetailBffFragment) {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { observeEvents(fragment) }
}
