/*
 * Stores a query as a textual history item through the view model's use case, swallowing every
 * failure except cancellation so a failed history write never reaches the caller.
 */
package com.lanteren.android.presentation.screen.search

import com.lanteren.foundation.model.domain.model.search.HistoryItem
import java.util.concurrent.CancellationException

@Suppress("TooGenericExceptionCaught")
internal suspend fun saveSearchQueryInHistory(
    viewModel: SearchViewModelImpl,
    query: String,
) {
    @Suppress("TooGenericExceptionCaught")
    runCatching {
        viewModel.addSearchHistoryTextualUseCase.run(
            HistoryItem.HistoryTextResearch(
                query,
            ),
        )
    }.onFailure { error ->
        if (error is CancellationException) {
            // Rethrown so coroutine cancellation still propagates past runCatching.
            throw error
        }
        // Any failure other than cancellation is ignored.
    }
}
