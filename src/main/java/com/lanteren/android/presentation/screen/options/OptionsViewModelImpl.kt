/*
 * Builds the options screen's state and one-off events from the user's in-app dispatch, the cached
 * app config, feature checks, the build flavor, the UI test mode and the login state. Ten
 * MutableStateFlows hold the individual inputs, and they are combined by position into one
 * OptionsViewState that the screen observes. Navigation requests go out through a shared flow of
 * side effects, while error notifications use a separate channel. The inputs are filled once from
 * init and again on refreshFeatureFlags, and logoutUser raises and lowers the loading flag around
 * the logout use case.
 */
package com.lanteren.android.presentation.screen.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.repository.AutomatedTestRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.authentication.oauth.LogoutUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationDuration
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import com.lanteren.android.presentation.screen.options.models.OptionsViewState
import com.lanteren.android.presentation.screen.options.models.toHit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OptionsViewModelImpl @Inject constructor(
    private val userSessionService: UserSessionService,
    private val notificationsManager: NotificationsManager,
    private val eventSender: LVEventSender,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val buildConfigProvider: BuildConfigProvider,
    private val automatedTestRepository: AutomatedTestRepository,
    private val notificationBuilder: NotificationBuilder,
) : ViewModel(), OptionsViewModel {
    /**
     * Resolved once at construction and never refreshed, so every view state and every flag
     * derived from the dispatch reflects the dispatch as it stood when this view model was
     * created.
     */
    private val inAppDispatch: InAppDispatch =
        requireUserInAppDispatchUseCase()

    /**
     * Also read only once, so sharingUrl, the consumer-rights URL and the contact URL all come
     * from this snapshot; refreshFeatureFlags reads its fields again but never fetches a newer
     * config.
     */
    private val appConfig = requireCachedAppConfigUseCase.getAppConfig()

    /**
     * With one extra buffer slot, tryEmit succeeds while the slot is free; if a collector has not
     * yet taken a buffered effect, a second tryEmit returns false and that effect is dropped. With
     * no subscriber at all, the effect is discarded because there is no replay.
     */
    private val sideEffectFlow = MutableSharedFlow<OptionsSideEffect>(extraBufferCapacity = 1)
    override val sideEffect: SharedFlow<OptionsSideEffect> =
        sideEffectFlow.asSharedFlow()

    /**
     * This is a rendezvous channel, so send in logoutUser suspends until the screen collects, and
     * receiveAsFlow hands each notification to only one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()

    /**
     * Exposed as isLoading, and true only while the coroutine in logoutUser is running.
     */
    private val loggingOut = MutableStateFlow(false)
    private val loggedIn = MutableStateFlow(false)
    private val consumerRightsUrl = MutableStateFlow<String?>(null)
    private val isDispatchEligible = MutableStateFlow(false)
    private val isNotSaudiArabia = MutableStateFlow(false)
    private val isBuildConfigFlag = MutableStateFlow(false)
    private val isInAppDispatchEnabled = MutableStateFlow(false)
    private val gcmOptOutEnabled = MutableStateFlow(false)
    private val isUiTestMode = MutableStateFlow(false)
    private val accessibilityEnabled = MutableStateFlow(false)

    /**
     * Values arrive as an untyped array in the order listed, and the casts below depend on that
     * order: index 3 (isDispatchEligible) becomes isConcernedByPrivacy, index 4 (isNotSaudiArabia)
     * becomes isConsumerRightsAvailable, and index 6 (isInAppDispatchEnabled) becomes
     * isChineseLocale. Adding or reordering a flow means shifting every index after it.
     */
    override val viewState = combine<Any?, OptionsViewState>(
        loggingOut,
        loggedIn,
        consumerRightsUrl,
        isDispatchEligible,
        isNotSaudiArabia,
        isBuildConfigFlag,
        isInAppDispatchEnabled,
        gcmOptOutEnabled,
        isUiTestMode,
        accessibilityEnabled,
    ) {
        // The result is shared with stateIn and SharingStarted.Lazily, so collection starts at the
        // first subscriber and runs until viewModelScope ends. Until the first combined value
        // arrives, subscribers see a default state that carries only inAppDispatch.
        OptionsViewState(
            inAppDispatch = inAppDispatch,
            isLoading = it[0] as Boolean,
            isUserConnected = it[1] as Boolean,
            consumerRightsUrl = it[2] as String?,
            isConcernedByPrivacy = it[3] as Boolean,
            isConsumerRightsAvailable = it[4] as Boolean,
            isPreprodEnvironment = it[5] as Boolean,
            isChineseLocale = it[6] as Boolean,
            isGcmOptOutEnabled = it[7] as Boolean,
            isUiTestMode = it[8] as Boolean,
            isAccessibilityAvailable = it[9] as Boolean
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = OptionsViewState(inAppDispatch = inAppDispatch)
    )

    /**
     * Every access wraps the same channel, so several collectors compete for notifications rather
     * than each receiving all of them.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    override val sharingUrl: String
        get() = appConfig.shareAppUrl

    init {
        // Set synchronously, so this flag is already correct before the launched setup below runs.
        isInAppDispatchEnabled.update { inAppDispatch.isChina() }

        // These steps run in sequence: login state is collected only after the flags and the test
        // mode have been read, so loggedIn stays false until both suspend calls return.
        viewModelScope.launch {
            initFlags()
            initUiTestMode()
            userSessionService.loginStateFlow.collect { loginState ->
                loggedIn.value = loginState.isLoggedIn
            }
        }
    }

    private suspend fun initFlags() {
        consumerRightsUrl.value = appConfig.consumerRightsUrl

        isDispatchEligible.value =
            inAppDispatch.isSpecialRegion()

        // True for every region except Saudi Arabia, and it feeds isConsumerRightsAvailable.
        isNotSaudiArabia.value = inAppDispatch.dispatchRegionCode.regionCode != RegionCode.SAUDI_ARABIA
        isBuildConfigFlag.value = buildConfigProvider.isPreprodFlavor()
        gcmOptOutEnabled.value = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.GCM_OPT_OUT,
            isAnyAvailable = false
        )
        accessibilityEnabled.value = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.ACCESSIBILITY_SIMPLIFY_NAVIGATION,
            Feature.ACCESSIBILITY_DISABLE_AUTOPLAY,
            Feature.ACCESSIBILITY_ENHANCED_CONTRAST,
            isAnyAvailable = true
        )
    }

    private suspend fun initUiTestMode() {
        isUiTestMode.value = automatedTestRepository.isUiTestMode()
    }

    override fun onLogoutClick() {
        // Returns without emitting when the config has no consumer-rights URL.
        val url = appConfig.consumerRightsUrl ?: return
        sideEffectFlow.tryEmit(OptionsSideEffect.Navigation.ToConsumerRights(url))
    }

    override fun toggleUiTestMode() {
        viewModelScope.launch {
            // Switch the repository's UI test mode, then read the new state back
            val scenario = automatedTestRepository.isUiTestMode()
            // When the repository reports UI test mode, a timeout failure is simulated; otherwise
            // an auth failure is simulated. The mode is then read back rather than inverted
            // locally.
            if (scenario) {
                automatedTestRepository.simulateTimeoutFailure()
            } else {
                automatedTestRepository.simulateAuthFailure()
            }
            isUiTestMode.value = automatedTestRepository.isUiTestMode()
        }
    }

    override fun refreshFeatureFlags() {
        viewModelScope.launch {
            // Re-runs the same assignments as init, against the stored dispatch and config
            // snapshot; login state and UI test mode are left untouched.
            initFlags()
        }
    }

    override fun trackOptionsEvent(hit: OptionsTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    override fun logoutUser() {
        viewModelScope.launch {
            // Tracking and the loading flag come before the use case, so the screen shows loading
            // for the whole logout call.
            trackOptionsEvent(OptionsTrackingUiModel.LogOutEvent)
            loggingOut.update { true }
            notificationsManager.clearBadge()
            val result = logoutUseCase.run()
            // On success, navigation is requested before the app-wide logout event is sent; if
            // tryEmit returns false, that navigation is dropped without notice.
            if (result.isSuccess) {
                notificationsManager.clearBadge()
                sideEffectFlow.tryEmit(OptionsSideEffect.Navigation.LogoutSuccess)
                eventSender.sendEvent(AppEvent.LogOutEvent)
            }

            // A failed result shows the generic API error as a long notification. Because send
            // suspends until the notification is collected, loggingOut is reset only after the
            // screen takes it.
            val cause = result.exceptionOrNull()
            if (cause != null) {
                val notificationUi = notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                    duration = NotificationDuration.LONG,
                )
                notificationChannel.send(notificationUi)
            }
            loggingOut.update { false }
        }
    }

    override fun onRefresh() {
        // Emits the contact-form URL from the cached config as a navigation effect, without
        // reloading any state.
        sideEffectFlow.tryEmit(OptionsSideEffect.Navigation.ToContact(appConfig.contactFormUrl))
    }
}
