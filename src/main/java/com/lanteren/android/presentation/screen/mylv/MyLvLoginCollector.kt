package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal suspend fun collectLoginState(viewModel: MyLvViewModelImpl, eventSender: LVEventSender) {
    viewModel.userSessionService.loginStateFlow.collectLatest {
        if (it.isLoggedIn) {
            viewModel.initData()
            // Consent runs on the IO dispatcher within the collector, so it is cancelled on the next
            // login state change and together with the collector.
            withContext(Dispatchers.IO) {
                initConsent(viewModel)
            }
        } else {
            // On logout the avatar is refreshed so the signed-in user's picture is not kept.
            eventSender.sendEvent(AppEvent.RefreshUserAvatar)
        }
    }
}
