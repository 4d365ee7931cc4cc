/*
 * Declares what the options screen reads and calls. It exposes a StateFlow holding the current
 * state, a SharedFlow of one-off side effects, and a notification flow that may emit null,
 * alongside user actions and tracking.
 */
package com.lanteren.android.presentation.screen.options

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import com.lanteren.android.presentation.screen.options.models.OptionsViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface OptionsViewModel {
    val viewState: StateFlow<OptionsViewState>
    val sideEffect: SharedFlow<OptionsSideEffect>
    val notification: Flow<NotificationUiModel?>
    /**
     * A plain property rather than a flow, so its value is read, not observed.
     */
    val sharingUrl: String

    fun onRefresh()
    fun onLogoutClick()
    fun toggleUiTestMode()
    fun refreshFeatureFlags()
    fun logoutUser()

    fun trackOptionsEvent(uiModel: OptionsTrackingUiModel)
}
