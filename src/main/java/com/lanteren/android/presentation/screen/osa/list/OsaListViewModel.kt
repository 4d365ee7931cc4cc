/*
 * Exposes state and notification streams for the UI to collect, plus calls for loading the list,
 * handling item clicks, tracking events and dismissing notifications.
 */
package com.lanteren.android.presentation.screen.osa.list

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.osa.list.models.OsaListViewState
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface OsaListViewModel {
    /**
     * A StateFlow always holds a value, so a new collector gets the latest state at once.
     */
    val viewState: StateFlow<OsaListViewState>
    val notification: Flow<NotificationUiModel>

    fun getAppointmentList()
    fun onItemClicked(item: OsaItemUiModel)
    fun trackOsaEvent(event: OsaTrackingUiModel)

    fun dismissNotification()
}
