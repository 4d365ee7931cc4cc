/*
 * Calls refreshCareService for each RefreshRepairsEvent from the fragment's event sender;
 * RefreshRepairsEventFlow drops every other event.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeRefreshEvents(fragment: RepairDetailBffFragment) {
    RefreshRepairsEventFlow(fragment.eventSender.events)
        .collectLatest { fragment.refreshCareService() }
}
