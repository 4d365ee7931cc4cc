package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun collectLoginState(viewModel: MyLvViewModelImpl, eventSender: LVEventSender) {
    viewModel.userSessionService.loginStateFlow.collectLatest {
        if (it.isLoggedIn) {
            viewModel.initData()
            // Consent runs in a separate scope, so it outlives both the next login state change
            // and the view model.
            CoroutineScope(Dispatchers.IO).launch {
                initConsent(viewModel)
            }
        } else {
            // On logout the avatar is refreshed so the signed-in user's picture is not kept.
            eventSender.sendEvent(AppEvent.RefreshUserAvatar)
        }
    }
}
