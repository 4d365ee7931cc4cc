/*
 * Waits delayMs, records the request time, then runs autocomplete and live search for the query as
 * two concurrent children of the receiver scope.
 */
package com.lanteren.android.presentation.screen.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.executeSearchJob(viewModel: SearchViewModelImpl, delayMs: Long, query: String) {
    delay(delayMs)
    viewModel.timeRequest = System.currentTimeMillis()
    launch { viewModel.getAutocompleteList(query) }
    launch { viewModel.getLiveSearch(query) }
}
