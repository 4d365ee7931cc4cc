/*
 * Merges the flows into feed view states, rebuilt on each emission once all flows have emitted.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal fun combineFeedViewState(flows: Array<Flow<*>>): Flow<FeedViewState> =
    combine(*flows) { values -> feedViewStateOf(values) }
