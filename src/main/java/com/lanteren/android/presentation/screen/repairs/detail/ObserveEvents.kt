/*
 * Collects the fragment's event-sender events through EventFlow, cancelling an unfinished
 * handleEvent call when a newer event arrives.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeEvents(fragment: RepairDetailBffFragment) {
    EventFlow(fragment.eventSender.events)
        .collectLatest { event: Any -> fragment.handleEvent(event) }
}
