/*
 * Defines what the exclusive sales screen reads and calls: a StateFlow of view state that always
 * holds a current value, a separate Flow of notifications, and a method that records a selection
 * tracking event.
 */
package com.lanteren.android.presentation.screen.exclusivesales

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesTrackingUiModel
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ExclusiveSalesViewModel {
    val viewState: StateFlow<ExclusiveSalesViewState>
    val notification: Flow<NotificationUiModel>
    fun trackSelection(exclusiveSalesSelectionEvent: ExclusiveSalesTrackingUiModel.ExclusiveSalesSelectionEvent)
}
