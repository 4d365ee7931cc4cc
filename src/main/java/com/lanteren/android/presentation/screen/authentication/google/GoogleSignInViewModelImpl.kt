/*
 * Backs the Google sign-in screen: on creation it runs the in-app dispatch requirement, reads both
 * Google sign-in feature flags once, and exposes a view state built from an internal
 * SocialLoginUiModel state. ViewStateFlow wraps that state and, through ViewStateCollector, reads
 * this view model's flags for each emitted model. Screen events are exposed as channel-backed
 * flows.
 */
package com.lanteren.android.presentation.screen.authentication.google

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.authentication.social.SocialLoginUseCase
import com.lanteren.android.domain.usecase.authentication.social.SocialRegisterUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleSignInManager
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class GoogleSignInViewModelImpl @Inject constructor(
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val signInManager: GoogleSignInManager,
    socialLoginUseCase: SocialLoginUseCase,
    socialRegisterUseCase: SocialRegisterUseCase,
    notificationBuilder: NotificationBuilder,
) : ViewModel(), GoogleSignInViewModel {

    /**
     * Runs before mutableViewState and the flag fields are assigned, because Kotlin runs init
     * blocks and property initializers in declaration order; the dispatch call happens once per
     * view model instance.
     */
    init {
        requireUserInAppDispatchUseCase()
    }

    private val mutableViewState = MutableStateFlow(SocialLoginUiModel())

    /**
     * Evaluated once during construction, so a later flag change does not reach this instance's
     * view state.
     */
    val isGoogleSignInEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.GOOGLE_SIGN_IN)

    val isGoogleSignInDebugEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.GOOGLE_SIGN_IN_DEBUG)

    /**
     * Built with receiveAsFlow, so each sent element reaches only one collector even if several
     * collect the flow.
     */
    override val bottomSheetAction: Flow<WelcomeBottomSheetType> =
        Channel<WelcomeBottomSheetType>().receiveAsFlow()
    override val googleSignUpInfo: Flow<SocialLoginUiModel> =
        Channel<SocialLoginUiModel>().receiveAsFlow()
    override val loginSuccessEvent: Flow<Unit> =
        Channel<Unit>().receiveAsFlow()
    override val notification: Flow<NotificationUiModel> =
        Channel<NotificationUiModel>().receiveAsFlow()

    /**
     * Starts collecting on the first subscriber and keeps going until viewModelScope is cancelled;
     * subscribers see empty until the current mutableViewState value has been mapped.
     */
    override val viewState: StateFlow<GoogleSignInViewState> =
        ViewStateFlow(mutableViewState, this).stateIn(viewModelScope, SharingStarted.Lazily, GoogleSignInViewState.empty)
}
