/*
 * Builds the top bar avatar state by combining three state flows: avatar, profile initials and the
 * unread flag. On creation it loads the avatar and profile once and starts the notification
 * refresh. It then listens to app events to repeat either step. Each refresh replaces the stored
 * notifications job, so at most one login-state collector runs. The combined viewState is shared
 * lazily and starts from an empty MyLvLauncherViewState.
 */
package com.lanteren.android.presentation.screen.mylv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.avatar.GetUserAvatarUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.account.editavatar.mappers.toAvatarItemUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TopBarAvatarViewModelImpl @Inject constructor(
    eventSender: LVEventSender,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val userSessionService: UserSessionService,
    private val getUserAvatarUseCase: GetUserAvatarUseCase,
    private val notificationsManager: NotificationsManager,
    private val getProfileUseCase: GetProfileUseCase,
) : ViewModel(), TopBarAvatarViewModel {

    /**
     * Starts at DEFAULT so the combined state has an avatar before loading finishes.
     */
    private val avatarState = MutableStateFlow(AvatarItemUiModel.DEFAULT)
    /**
     * Stays null until a profile with initials loads.
     */
    private val profileInitials = MutableStateFlow<String?>(null)
    private val hasUnreadNotifications = MutableStateFlow(false)
    /**
     * Holds the current login-state collector so refreshNotifications can cancel it before
     * launching another.
     */
    private var notificationsJob: Job? = null

    init {
        // Loading runs in its own coroutine, so the event collector below starts without waiting
        // for it.
        viewModelScope.launch {
            retrieveUserAvatar()
        }
        refreshNotifications()

        viewModelScope.launch {
            // The avatar reload is launched separately, so a newer event cancels only this
            // dispatch and not a reload already in progress.
            eventSender.events.collectLatest { event ->
                when (event) {
                    is AppEvent.RefreshUserAvatar -> viewModelScope.launch { retrieveUserAvatar() }
                    is AppEvent.RefreshUnreadNotifications -> refreshNotifications()
                    else -> {}
                }
            }
        }
    }

    /**
     * Emits a new state whenever any of the three flows changes. Lazily starts on the first
     * subscriber and keeps running until viewModelScope ends.
     */
    override val viewState = combine(
        avatarState, profileInitials, hasUnreadNotifications,
    ) { avatar: AvatarItemUiModel, initials: String?, unread: Boolean ->
        MyLvLauncherViewState(avatar, initials, unread)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = MyLvLauncherViewState(),
    )

    private suspend fun retrieveUserAvatar() {
        // Falls back to the default avatar when the avatar can't be loaded
        avatarState.update {
            getUserAvatarUseCase.run()
                .map { avatar -> avatar.toAvatarItemUiModel(false) }
                .getOrDefault(AvatarItemUiModel.DEFAULT)
        }

        // The avatar call finishes first, so initials update only after it returns.
        profileInitials.update {
            // A failed or empty profile result sets initials to null, clearing any earlier value.
            getProfileUseCase.run().fastest().getOrNull()?.initials
        }
    }

    private fun refreshNotifications() {
        // When the inbox feature is unavailable, nothing is launched and the unread flag keeps its
        // last value, initially false.
        if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.INBOX)) {
            // Cancelling first prevents two collectors of the login flow from updating the flag at
            // once.
            notificationsJob?.cancel()
            notificationsJob = viewModelScope.launch {
                // collectLatest abandons an unfinished refresh when a newer login state arrives.
                userSessionService.loginStateFlow.collectLatest { loginState ->
                    if (loginState.isLoggedIn) {
                        notificationsManager.refreshInbox()
                        // With the inbox disabled the flag is left unchanged. Otherwise it is set
                        // only after fetchNotifications returns.
                        if (notificationsManager.isInboxEnabled()) {
                            notificationsManager.fetchNotifications()
                            hasUnreadNotifications.update {
                                notificationsManager.isPushEnabled()
                            }
                        }
                    }
                }
            }
        }
    }
}
