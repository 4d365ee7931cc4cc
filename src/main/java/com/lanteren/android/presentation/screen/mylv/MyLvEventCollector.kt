/*
 * Routes app events to the view model: avatar refresh requests start avatar retrieval, logouts
 * dismiss notifications, and other events are ignored.
 */
package com.lanteren.android.presentation.screen.mylv

import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun collectEvents(viewModel: MyLvViewModelImpl, eventSender: LVEventSender) {
    eventSender.events.collectLatest { appEvent ->
        when (appEvent) {
            // Launching in viewModelScope keeps retrieval alive when collectLatest moves on to the
            // next event.
            AppEvent.RefreshUserAvatar -> viewModel.viewModelScope.launch {
                viewModel.retrieveUserAvatar()
            }

            is AppEvent.LogOutEvent -> viewModel.dismissNotifications()
            else -> Unit
        }
    }
}
