/*
 * Invoked with a scope it ignores, it hands counter loading to the view model.
 */
package com.lanteren.android.presentation.screen.mylv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

/**
 * Runs the counters retrieval inside a supervisor scope.
 */
internal class RetrieveCountersJob(private val viewModel: MyLvViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A failing child of retrieveCounters does not cancel its siblings, and this returns only
        // once all finish.
        supervisorScope { viewModel.retrieveCounters(this) }
    }
}
