/*
 * Builds the welcome screen's state by merging six flows into one WelcomeViewState. The flows are
 * seeded at construction from saved navigation values and from blocking feature checks. Creation
 * also launches a fetch of the login video, choosing the sandbox or production id. The fetch
 * writes either the video or an error flag into the flows that the state combines. The native
 * login and register flags are read once and returned as they were at construction.
 */
package com.lanteren.android.presentation.screen.authentication.welcome

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.common.AppAssetsVideoId
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.model.common.toLiveVideoUiModel
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class WelcomeViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getLiveVideoUseCase: GetLiveVideoUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val environmentProvider: EnvironmentProvider
) : WelcomeViewModel, ViewModel() {
    /**
     * Each saved value is read once at construction and is null when its key is absent. The flows
     * below turn that null into a default.
     */
    private val connectedObjectLinkSaved =
        savedStateHandle.get<Boolean>("CONNECTED_OBJECT_LINK")
    private val managedSettingsLinkSaved =
        savedStateHandle.get<Boolean>("MANAGED_SETTINGS_LINK")
    private val loginContextSaved =
        savedStateHandle.get<LoginContext>("LOGIN_CONTEXT")

    /**
     * Falls back to LoginContext.DEFAULT when no context was saved.
     */
    private val loginContext = MutableStateFlow(loginContextSaved ?: LoginContext.DEFAULT)
    private val assetVideo = MutableStateFlow(AssetVideoUiModel())
    private val loginVideoError = MutableStateFlow(false)
    /**
     * Login CTAs show unless HIDE_LOGIN is available. The check blocks the thread constructing the
     * view model.
     */
    private val showLogin = MutableStateFlow(
        !isFeatureAvailableUseCase.isAnyAvailableBlocking(
            Feature.HIDE_LOGIN
        )
    )
    /**
     * Both CTA links default to shown (true) when their saved key is missing.
     */
    private val connectedObjectLink =
        MutableStateFlow(connectedObjectLinkSaved ?: true)
    private val managedSettingsLink =
        MutableStateFlow(managedSettingsLinkSaved ?: true)
    /**
     * Checked once here, so a later change to the feature is not seen by this instance.
     */
    private val nativeLoginEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
        Feature.NATIVE_LOGIN
    )
    private val nativeRegisterEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
        Feature.NATIVE_REGISTER
    )
    private val nativeRegisterKisaEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
        Feature.NATIVE_REGISTER_KISA
    )

    /**
     * With the default rendezvous channel, send suspends until a collector takes the value. Each
     * value reaches one collector and is not replayed to later ones.
     */
    private val _loginSuccessEvent = Channel<Unit>()
    override val loginSuccessEvent = _loginSuccessEvent.receiveAsFlow()

    /**
     * The six-flow combine passes values as an array indexed by argument order: 0 context, 1
     * showLogin, 2 connected link, 3 settings link, 4 asset, 5 error. Reordering the arguments
     * breaks the casts. Lazily starts upstream at the first subscriber and keeps it running for
     * the scope's life. Until the first combined emission, subscribers see WelcomeViewState().
     */
    override val viewState: StateFlow<WelcomeViewState> =
        combine(
            loginContext,
            showLogin,
            connectedObjectLink,
            managedSettingsLink,
            assetVideo,
            loginVideoError
        ) { values ->
            WelcomeViewState(
                loginContext = values[0] as LoginContext,
                loginAsset = values[4] as AssetVideoUiModel,
                displayFallbackLoginImage = values[5] as Boolean,
                displayLoginCTAs = values[1] as Boolean,
                displayConnectedObjectCta = values[2] as Boolean,
                displaySettingsCta = values[3] as Boolean
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, WelcomeViewState())

    /**
     * The fetch starts before anyone collects. Its result lands in the backing flows and shows up
     * once viewState is collected.
     */
    init {
        getLoginVideoUrl()
    }

    private fun getLoginVideoUrl() {
        viewModelScope.launch {
            // When sandbox is enabled, noProdId is used; otherwise prodId is used.
            val loginVideoId = if (environmentProvider.isSandboxEnabled()) {
                LiveVideoId(AppAssetsVideoId.LoginVideoId.noProdId)
            } else {
                LiveVideoId(AppAssetsVideoId.LoginVideoId.prodId)
            }
            val result = getLiveVideoUseCase.getLiveVideo(loginVideoId)
            // On success, clears any earlier error and publishes the video. On failure, assetVideo
            // keeps its current value and the error flag turns on the fallback login image.
            result.onSuccess {
                loginVideoError.update { false }
                assetVideo.value = it.toLiveVideoUiModel()
            }
            if (result.isFailure) {
                loginVideoError.update { true }
            }
        }
    }

    /**
     * Returns the value captured at construction.
     */
    override fun isNativeRegisterEnabled(): Boolean {
        return nativeRegisterEnabled
    }

    override fun isNativeLoginEnabled(): Boolean {
        return nativeLoginEnabled
    }

    override fun isNativeRegisterKisaEnabled(): Boolean {
        return nativeRegisterKisaEnabled
    }

}
