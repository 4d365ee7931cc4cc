/*
 * Collects refresh-auth-from-checkout events while the activity is at least CREATED, and cancels
 * the handling of an earlier event when a newer one arrives.
 */
package com.lanteren.android.presentation.screen.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainActivity.listenToRefreshAuthFromCheckoutEvents() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        AuthEventFilterFlow(upstream = eventSender.events)
            .collectLatest(RefreshAuthFromCheckoutCollector(this@listenToRefreshAuthFromCheckoutEvents)::handle)
    }
}
