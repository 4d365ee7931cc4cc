/*
 * Follows the profile stream and mirrors each emission into the view model: the UI model goes to
 * selectedOrderFlow, and its display name, formatted with the cached config's country, goes to
 * textFlow. A present profile also refreshes the initials in selectedFlow and broadcasts an avatar
 * refresh; a null one reports a monitoring error, giving null and empty text.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.mylv.MyLvMonitoring
import com.lanteren.android.presentation.profile.mappers.toProfileUiModel
import com.lanteren.android.presentation.screen.mylv.models.NoProfileFoundException
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loadUsername(viewModel: MyLvViewModelImpl, eventSender: LVEventSender) {
    // A var so the clear below acts on a single emission.
    var action = viewModel.monitorAction?.toDynatraceAction(MyLvMonitoring.Action.LoadUsername)
    viewModel.listenProfileUseCase.listenProfile().collectLatest { profile ->
        if (profile == null) {
            viewModel.monitorAction?.reportError(MyLvMonitoring.Error.LoadUsernameError(NoProfileFoundException()))
        } else {
            // Initials come from a separate profile fetch, not from the emitted profile; a failed
            // fetch stores null.
            viewModel.selectedFlow.value = viewModel.getProfileUseCase.run().fastest().getOrNull()?.initials
            eventSender.sendEvent(AppEvent.RefreshUserAvatar)
        }
        val profileUiModel = profile?.toProfileUiModel()
        viewModel.selectedOrderFlow.value = profileUiModel
        viewModel.textFlow.value = profileUiModel?.let {
            val country = viewModel.requireCachedAppConfigUseCase.getAppConfig().country
            profileUiModel.formatDisplayName(viewModel.application, viewModel.inAppDispatch, country)
        }.orEmpty()
        // The monitoring action is closed after the first emitted profile only
        action?.clear()
        action = null
    }
}
