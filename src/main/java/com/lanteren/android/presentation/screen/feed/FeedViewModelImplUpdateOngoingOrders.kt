/*
 * Launches the ongoing-order fetch on the given scope and returns immediately.
 */
package com.lanteren.android.presentation.screen.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun FeedViewModelImpl.updateOngoingOrders(scope: CoroutineScope) {
    scope.launch { fetchOngoingOrders() }
}
