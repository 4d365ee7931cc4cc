/*
 * Feeds the onboarding and welcome screens by gathering login state, feature flags and three
 * videos into private mutable state flows, then exposing two combined read-only views of them. The
 * init block launches independent coroutines that fill those flows in no fixed order, so each
 * combined view starts from default values and updates as each source arrives. Navigation requests
 * pass through a channel that screens collect as a flow. UI tracking events are turned into
 * analytics hits, and onboarding progress is mapped to the domain enum and saved through a use
 * case.
 */
package com.lanteren.android.presentation.screen.onboarding

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.onboarding.GetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.onboarding.SetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.permissions.SetNotificationsPermissionAskedUseCase
import com.lanteren.android.domain.usecase.sharedPreferences.UpdateShowArLocationBottomSheetUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.common.AppAssetsVideoId
import com.lanteren.android.presentation.model.common.toLiveVideoUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingAssetType
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingAssets
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingTrackingUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.android.presentation.screen.onboarding.models.toUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit.EventHit
import com.lanteren.foundation.model.domain.model.analytics.Hit.ScreenHit
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies every constructor argument; application goes only to the AndroidViewModel
 * superclass, and isFeatureAvailableUseCase is only used inside init, so neither is kept as a
 * property.
 */
@HiltViewModel
class OnboardingViewModelImpl @Inject constructor(
    application: Application,
    private val tracker: AnalyticsTracker,
    private val userSessionService: UserSessionService,
    private val getLiveVideoUseCase: GetLiveVideoUseCase,
    private val updateShowArLocationBottomSheetUseCase: UpdateShowArLocationBottomSheetUseCase,
    private val setNotificationsPermissionAskedUseCase: SetNotificationsPermissionAskedUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getOnboardingStateUseCase: GetOnboardingStateUseCase,
    private val setOnboardingStateUseCase: SetOnboardingStateUseCase,
    private val environmentProvider: EnvironmentProvider,
) : AndroidViewModel(application), OnboardingViewModel {
    /**
     * Created with no capacity argument, so it is a rendezvous channel: send suspends until a
     * collector takes the route, and each route is delivered to exactly one receiver.
     */
    private val authorizationResults = Channel<OnboardingRoutes>()
    /**
     * Stays false until loginStateFlow emits for the first time, so screens first render as logged
     * out.
     */
    private val isUserConnected = MutableStateFlow(false)
    private val onboardingAssets = MutableStateFlow(OnboardingAssets())
    /**
     * Starts empty and is rebuilt on each login-state emission; an empty list means the steps are
     * not known yet.
     */
    private val onboardingSteps = MutableStateFlow<List<OnboardingAssetType>>(emptyList())
    /**
     * Starts true and is only lowered once the HIDE_LOGIN check finishes, so the login buttons can
     * appear briefly before being hidden.
     */
    private val showLoginButton = MutableStateFlow(true)
    /**
     * Set only from the login video fetch; the notification and geolocation fetches never touch
     * it.
     */
    private val logInVideoUnavailable = MutableStateFlow(false)
    /**
     * Starts false and becomes true only once all three accessibility features are reported
     * available.
     */
    private val accessibilityEnabled = MutableStateFlow(false)

    /**
     * combine passes the five values by position to the OnboardingViewState constructor, so this
     * source order must match that constructor's parameter order. Lazily starts the upstream on
     * the first subscriber and keeps it until viewModelScope ends.
     */
    private val viewStateFlow = combine(
        isUserConnected,
        onboardingAssets,
        onboardingSteps,
        showLoginButton,
        logInVideoUnavailable,
        ::OnboardingViewState,
    ).stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        OnboardingViewState()
    )

    /**
     * The welcome screen has its own derived state; the guest link is always shown, and the login
     * video comes from the same asset flow as onboarding.
     */
    private val welcomeStateFlow = combine(
        showLoginButton,
        onboardingAssets,
        logInVideoUnavailable,
        accessibilityEnabled
    ) { showLogin, assets, logInUnavailable, accessibleUi ->
        WelcomeViewState(
            loginAsset = assets.logInVideo,
            displayFallbackLoginImage = logInUnavailable,
            displayLoginCTAs = showLogin,
            displayGuestCta = true,
            displayAccessibilityCta = accessibleUi,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = WelcomeViewState()
    )

    init {
        // This collection runs for the lifetime of viewModelScope and handles every login-state
        // change, not just the first one.
        viewModelScope.launch {
            userSessionService.loginStateFlow.collect { loginState ->
                isUserConnected.value = when (loginState) {
                    LoginState.LOGGED_IN -> true
                    LoginState.LOGGED_OUT -> false
                }
                // Runs after isUserConnected has been set above, so the ICONS step reflects the
                // state just received. Example: on API 33 (TIRAMISU) with a logged-in user the
                // list is NOTIFICATIONS, GEOLOCATION, ICONS; on API 32 while logged out, both
                // takeIf calls return null and listOfNotNull leaves only GEOLOCATION.
                viewModelScope.launch {
                    onboardingSteps.value = listOfNotNull(
                        OnboardingAssetType.NOTIFICATIONS.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU },
                        OnboardingAssetType.GEOLOCATION,
                        OnboardingAssetType.ICONS.takeIf { isUserConnected.value }
                    )
                }
            }
        }
        // Starts the three video fetches concurrently with async. Each one picks the sandbox or
        // production id by checking environmentProvider on its own.
        viewModelScope.launch {
            val logInVideoDeferred = async {
                val logInVideoId = if (environmentProvider.isSandboxEnabled()) {
                    AppAssetsVideoId.LoginVideoId.noProdId
                } else {
                    AppAssetsVideoId.LoginVideoId.prodId
                }
                // Only the login fetch records failure, which makes the welcome screen show the
                // fallback image; the other two fetches handle failure only through the merge
                // below.
                getLiveVideoUseCase.getLiveVideo(
                    id = LiveVideoId(logInVideoId),
                ).also { result ->
                    logInVideoUnavailable.value = result.isFailure
                }
            }
            val notificationVideoDeferred = async {
                val notificationVideoId = if (environmentProvider.isSandboxEnabled()) {
                    AppAssetsVideoId.OnboardingOnlyVideoId.NotificationVideoId.noProdId
                } else {
                    AppAssetsVideoId.OnboardingOnlyVideoId.NotificationVideoId.prodId
                }
                getLiveVideoUseCase.getLiveVideo(
                    id = LiveVideoId(notificationVideoId),
                )
            }
            val geolocationVideoDeferred = async {
                val geolocationVideoId = if (environmentProvider.isSandboxEnabled()) {
                    AppAssetsVideoId.OnboardingOnlyVideoId.GeolocationVideoId.noProdId
                } else {
                    AppAssetsVideoId.OnboardingOnlyVideoId.GeolocationVideoId.prodId
                }
                getLiveVideoUseCase.getLiveVideo(
                    id = LiveVideoId(geolocationVideoId),
                )
            }

            // Awaits the fetches in order, so nothing is published until the slowest of the three
            // has finished. getOrNull turns any failed fetch into null.
            val logInVideoUiModel = logInVideoDeferred.await().getOrNull()?.toLiveVideoUiModel()
            val notificationVideoUiModel =
                notificationVideoDeferred.await().getOrNull()?.toLiveVideoUiModel()
            val geolocationVideoUiModel =
                geolocationVideoDeferred.await().getOrNull()?.toLiveVideoUiModel()

            // Reads the current value once and writes all three videos in a single assignment, so
            // observers see one update. A failed video keeps the previous value, which at start
            // comes from the default OnboardingAssets().
            val originalState = onboardingAssets.value
            onboardingAssets.value = OnboardingAssets(
                logInVideo = logInVideoUiModel ?: originalState.logInVideo,
                notificationVideo = notificationVideoUiModel ?: originalState.notificationVideo,
                geolocationVideo = geolocationVideoUiModel ?: originalState.geolocationVideo,
            )
        }

        viewModelScope.launch {
            getOnboardingStateUseCase().let { onboardingState ->
                onboardingState?.toUiModel() ?: OnboardingStateUiModel.NOT_STARTED
            }
        }

        // The two checks run one after the other in this coroutine, so accessibilityEnabled can
        // only change after the HIDE_LOGIN check has returned.
        viewModelScope.launch {
            // HIDE_LOGIN is a hide switch, so the button shows only when that feature is not
            // available.
            showLoginButton.value = !isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.HIDE_LOGIN
            )

            // All three accessibility features are checked together.
            accessibilityEnabled.value = isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.ACCESSIBILITY_SIMPLIFY_NAVIGATION,
                Feature.ACCESSIBILITY_DISABLE_AUTOPLAY,
                Feature.ACCESSIBILITY_ENHANCED_CONTRAST
            )
        }
    }

    /**
     * The when has no else branch and every branch produces a hit, so each call sends exactly one
     * hit. Only IconsConfirmClickEvent carries data (iconId), which is why it is matched with is.
     */
    override fun trackOnboarding(hit: OnboardingTrackingUiModel) {
        val analyticsHit = when (hit) {
            // Each screen hit uses the same string for screenName and pageName, and every one has
            // the page type "onboarding".
            OnboardingTrackingUiModel.AuthenticationScreen -> ScreenHit.DefaultScreenHit(
                screenName = "ClubPass/Authentication",
                pageName = "ClubPass/Authentication",
                pageType = "onboarding"
            )

            OnboardingTrackingUiModel.StartScreen -> ScreenHit.DefaultScreenHit(
                screenName = "ClubPass/Onboarding/Start",
                pageName = "ClubPass/Onboarding/Start",
                pageType = "onboarding"
            )

            OnboardingTrackingUiModel.NotificationScreen -> ScreenHit.DefaultScreenHit(
                screenName = "ClubPass/Onboarding/Notifications",
                pageName = "ClubPass/Onboarding/Notifications",
                pageType = "onboarding"
            )

            OnboardingTrackingUiModel.GeolocationScreen -> ScreenHit.DefaultScreenHit(
                screenName = "ClubPass/Onboarding/Geolocation",
                pageName = "ClubPass/Onboarding/Geolocation",
                pageType = "onboarding"
            )

            OnboardingTrackingUiModel.IconsScreen -> ScreenHit.DefaultScreenHit(
                screenName = "ClubPass/Onboarding/Icons",
                pageName = "ClubPass/Onboarding/Icons",
                pageType = "onboarding"
            )

            // The three authentication click events differ only in eventLabel, and each adds a
            // ContentId of "onboarding".
            OnboardingTrackingUiModel.LogInClickEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Authentication",
                eventLabel = "log_in",
                eventCategory = "authentication",
                eventAction = "navigation",
                additionalProperties = listOf(AdditionalProperty.ContentId("onboarding"))
            )

            OnboardingTrackingUiModel.SignUpClickEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Authentication",
                eventLabel = "sign_up",
                eventCategory = "authentication",
                eventAction = "navigation",
                additionalProperties = listOf(AdditionalProperty.ContentId("onboarding"))
            )

            OnboardingTrackingUiModel.GuestClickEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Authentication",
                eventLabel = "guest",
                eventCategory = "authentication",
                eventAction = "navigation",
                additionalProperties = listOf(AdditionalProperty.ContentId("onboarding"))
            )

            // Events on onboarding steps pass no additionalProperties, unlike the authentication
            // clicks above.
            OnboardingTrackingUiModel.StartClickEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Start",
                eventLabel = "start",
                eventCategory = "onboarding",
                eventAction = "navigation",
            )

            // On step screens, eventAction names the step and eventLabel names the user's choice.
            // For example, the notifications continue button sends action "notifications" with
            // label "continue".
            OnboardingTrackingUiModel.NotificationsContinueClickEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Notifications",
                eventLabel = "continue",
                eventCategory = "onboarding",
                eventAction = "notifications",
            )

            OnboardingTrackingUiModel.NotificationsAllowedEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Notifications",
                eventLabel = "allow",
                eventCategory = "onboarding",
                eventAction = "notifications",
            )

            OnboardingTrackingUiModel.NotificationsRefusedEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Notifications",
                eventLabel = "not_allow",
                eventCategory = "onboarding",
                eventAction = "notifications",
            )

            OnboardingTrackingUiModel.GeolocationContinueClickEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Geolocation",
                eventLabel = "continue",
                eventCategory = "onboarding",
                eventAction = "geolocation",
            )

            OnboardingTrackingUiModel.GeolocationAllowedEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Geolocation",
                eventLabel = "allow_app",
                eventCategory = "onboarding",
                eventAction = "geolocation",
            )

            OnboardingTrackingUiModel.GeolocationRefusedEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Geolocation",
                eventLabel = "not_allow",
                eventCategory = "onboarding",
                eventAction = "geolocation",
            )

            is OnboardingTrackingUiModel.IconsConfirmClickEvent -> EventHit.DefaultEventHit(
                eventScreen = "ClubPass/Onboarding/Icons",
                eventLabel = "confirm",
                eventCategory = "onboarding",
                eventAction = "icons",
                additionalProperties = listOf(AdditionalProperty.ContentId(hit.iconId))
            )
        }

        // Sent at once on the caller's thread; this method launches no coroutine.
        tracker.sendHit(analyticsHit)
    }

    /**
     * The getter calls receiveAsFlow on each access, but all the returned flows read the same
     * channel, so two collectors would split the routes between them instead of each getting every
     * route.
     */
    override val authorizationResult: Flow<OnboardingRoutes>
        get() = authorizationResults.receiveAsFlow()
    /**
     * Both views are hot StateFlows and always hold a value: the default view state until their
     * sources emit.
     */
    override val viewState: StateFlow<OnboardingViewState> = viewStateFlow
    override val welcomeViewState: StateFlow<WelcomeViewState> = welcomeStateFlow


    /**
     * The expression body calls the use case directly and returns whatever it returns; no
     * coroutine is launched here.
     */
    fun markNotificationPermissionRequested() = setNotificationsPermissionAskedUseCase()

    /**
     * Nothing stores a location "asked" flag: the system keeps that request state itself.
     */
    fun markLocationPermissionRequested() = Unit

    /**
     * Sends from a launched coroutine so the caller does not wait for a collector. If
     * viewModelScope is cancelled first, a route still waiting on the rendezvous channel is
     * dropped.
     */
    fun redirectToScreen(screen: OnboardingRoutes) {
        viewModelScope.launch {
            authorizationResults.send(screen)
        }
    }

    /**
     * Maps each UI value to the domain value of the same name. The when is exhaustive, so a new UI
     * value will not compile until it is mapped.
     */
    fun setOnboardingState(state: OnboardingStateUiModel) {
        viewModelScope.launch {
            val onboardingState = when (state) {
                OnboardingStateUiModel.NOT_STARTED -> OnboardingState.NOT_STARTED
                OnboardingStateUiModel.START -> OnboardingState.START
                OnboardingStateUiModel.GEOLOCATION -> OnboardingState.GEOLOCATION
                OnboardingStateUiModel.NOTIFICATION -> OnboardingState.NOTIFICATION
                OnboardingStateUiModel.ICONS -> OnboardingState.ICONS
                OnboardingStateUiModel.DONE -> OnboardingState.DONE
            }
            // Saved in a fire-and-forget coroutine; this method does not change any flow exposed
            // to the screens.
            setOnboardingStateUseCase(onboardingState)
        }
    }
}
