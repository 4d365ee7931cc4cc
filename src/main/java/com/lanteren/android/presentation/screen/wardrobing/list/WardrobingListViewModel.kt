package com.lanteren.android.presentation.screen.wardrobing.list

import com.lanteren.android.presentation.screen.wardrobing.list.model.WardrobingListViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the wardrobing list screen; getWardrobingList may be called again to reload, and
 * results arrive through viewState.
 */
interface WardrobingListViewModel {

    /**
     * Used to observe state and react to its changes.
     */
    val viewState: StateFlow<WardrobingListViewState>

    /**
     * Loads the wardrobing list.
     */
    fun getWardrobingList()

    /**
     * Used to track analytics.
     */
    fun track(hit: WardrobingTrackingUiModel)
}
