/*
 * Runs Google sign-in and sign-up for a screen. It first gets a credential from
 * googleSignInManager and stores it in socialLoginState. It then either shows a debug bottom sheet
 * or authenticates through socialLoginUseCase. Results leave as one-shot channel events (login
 * success, go to register, error notification), and each step also sends analytics hits. viewState
 * joins the stored credential and a loading flag with two feature flags read once at construction.
 * onContinueWithGoogleClicked must store a credential before processAuthentication reads it, and
 * the jobs map keeps each named action from running twice at once.
 */
package com.lanteren.android.presentation.screen.authentication.social

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.data.exception.SocialAuthException
import com.lanteren.android.domain.usecase.authentication.social.SocialLoginUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleCredentialResult
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleSignInManager
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.toSocialRegisterHit
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.authentication.social.GoogleAuthParams
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The screen-facing view model; its constructor reads the dispatch and both feature flags, so
 * building it waits for those lookups.
 */
@HiltViewModel
class SocialLoginViewModelImpl @Inject constructor(
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val googleSignInManager: GoogleSignInManager,
    private val socialLoginUseCase: SocialLoginUseCase,
    private val notificationBuilder: NotificationBuilder,
    private val eventSender: LVEventSender,
    private val tracker: AnalyticsTracker,
) : ViewModel(), SocialLoginViewModel {

    /**
     * The dispatch is read once, when the view model is built. Its id is sent as the locale on every
     * authentication request.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Keyed by fixed job names, one per entry point. A launch is skipped while the stored job for
     * its name is active. Finished jobs stay in the map and are overwritten by the next launch of
     * the same name.
     */
    private val jobs: LinkedHashMap<String, Job> = linkedMapOf()
    /**
     * True only while socialLoginUseCase runs; both result branches set it back to false before
     * any event is sent.
     */
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Starts as a default SocialLoginUiModel and is replaced only on a successful Google
     * credential. If processAuthentication runs before that, the request carries the default
     * values.
     */
    private val socialLoginState: MutableStateFlow<SocialLoginUiModel> = MutableStateFlow(SocialLoginUiModel())

    /**
     * Both flags are fixed for the lifetime of the view model; a later change to the feature
     * config does not reach viewState.
     */
    private val isGoogleSignInEnabled: Boolean =
        isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.GOOGLE_SIGN_IN)

    private val isGoogleSignInDebugEnabled: Boolean =
        isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.GOOGLE_SIGN_IN_DEBUG)

    /**
     * combine emits a new state whenever the credential model or isLoading changes. With
     * SharingStarted.Lazily, collection starts at the first subscriber and lasts until
     * viewModelScope ends. Until the first emission, subscribers see the default
     * SocialLoginViewState, whose flag values are not these ones.
     */
    override val viewState: StateFlow<SocialLoginViewState> = combine(
        socialLoginState,
        isLoading,
    ) { it, isLoading ->
        SocialLoginViewState(
            socialLoginUiModel = it,
            isGoogleSignInEnabled = isGoogleSignInEnabled,
            isGoogleSignInDebugModeEnabled = isGoogleSignInDebugEnabled,
            isLoading = isLoading,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, SocialLoginViewState())

    /**
     * These four channels use the default rendezvous capacity, so send suspends until a collector
     * takes the value. receiveAsFlow hands each event to one collector and replays nothing. While
     * a send waits, the launching job stays active, so its name guard keeps ignoring new calls.
     */
    private val bottomSheetActionChannel = Channel<WelcomeBottomSheetType?>()
    private val _bottomSheetActionFlow = bottomSheetActionChannel.receiveAsFlow()
    /**
     * The type allows null, but this class only ever sends a non-null GoogleSignDebug value.
     */
    override val bottomSheetAction: Flow<WelcomeBottomSheetType?> get() = _bottomSheetActionFlow

    private val loginSuccessChannel = Channel<Unit>()
    private val _loginSuccessFlow = loginSuccessChannel.receiveAsFlow()
    override val loginSuccessEvent = _loginSuccessFlow

    /**
     * Carries the credential model to the register step when the backend answers that registration
     * is needed.
     */
    private val navToSocialRegisterChannel = Channel<SocialLoginUiModel>()
    private val _navToSocialRegisterFlow = navToSocialRegisterChannel.receiveAsFlow()
    override val navToSocialRegisterEvent = _navToSocialRegisterFlow

    private val notificationChannel = Channel<NotificationUiModel>()
    private val _notificationFlow = notificationChannel.receiveAsFlow()
    override val notification: Flow<NotificationUiModel> get() = _notificationFlow

    /**
     * Chooses between login and register analytics; it also picks the error message text.
     */
    private sealed class SocialAuthAction {
        data object SignIn : SocialAuthAction()
        data object SignUp : SocialAuthAction()
    }

    /**
     * Picks which of the three hit kinds trackSocialAuth builds.
     */
    private sealed class SocialAuthEventType {
        data object Click : SocialAuthEventType()
        data object Success : SocialAuthEventType()
        data object Failure : SocialAuthEventType()
    }

    /**
     * Maps each login tracking model to a DefaultEventHit. All four hits share the label, category
     * and ChannelId. Failure and success add ContentId, and only success uses HitType.Login. A
     * null origin or entry point is sent as an empty string.
     */
    private fun trackSocialLogin(hit: SocialLoginTrackingUiModel) {
        val eventHit = when (hit) {
            is SocialLoginTrackingUiModel.OnSocialLoginClickEvent -> Hit.EventHit.DefaultEventHit(
                type = HitType.Interaction,
                eventScreen = "mylv",
                eventAction = "google_log_in",
                eventLabel = "mylv_native",
                eventCategory = "mylv_native_authentification",
                additionalProperties = listOf(
                    AdditionalProperty.ChannelId("social_login"),
                    AdditionalProperty.Origin(hit.origin?.trackingKey.orEmpty()),
                    AdditionalProperty.EntryPoint(hit.entryPoint?.trackingKey.orEmpty()),
                ),
            )

            is SocialLoginTrackingUiModel.OnSocialLoginCloseEvent -> Hit.EventHit.DefaultEventHit(
                type = HitType.Interaction,
                eventScreen = "i_already_have_an_account",
                eventAction = "close_popin",
                eventLabel = "mylv_native",
                eventCategory = "mylv_native_authentification",
                additionalProperties = listOf(
                    AdditionalProperty.ChannelId("social_login"),
                    AdditionalProperty.Origin(hit.origin?.trackingKey.orEmpty()),
                    AdditionalProperty.EntryPoint(hit.entryPoint?.trackingKey.orEmpty()),
                ),
            )

            is SocialLoginTrackingUiModel.OnSocialLoginFailureEvent -> Hit.EventHit.DefaultEventHit(
                type = HitType.Interaction,
                eventScreen = "authentication_with_google",
                eventAction = "google_login_fail",
                eventLabel = "mylv_native",
                eventCategory = "mylv_native_authentification",
                additionalProperties = listOf(
                    AdditionalProperty.ChannelId("social_login"),
                    AdditionalProperty.ContentId("google_log_in"),
                    AdditionalProperty.Origin(hit.origin?.trackingKey.orEmpty()),
                    AdditionalProperty.EntryPoint(hit.entryPoint?.trackingKey.orEmpty()),
                ),
            )

            is SocialLoginTrackingUiModel.OnSocialLoginSuccessEvent -> Hit.EventHit.DefaultEventHit(
                type = HitType.Login,
                eventScreen = "authentication_with_google",
                eventAction = "google_login_success",
                eventLabel = "mylv_native",
                eventCategory = "mylv_native_authentification",
                additionalProperties = listOf(
                    AdditionalProperty.ChannelId("social_login"),
                    AdditionalProperty.ContentId("google_log_in"),
                    AdditionalProperty.Origin(hit.origin?.trackingKey.orEmpty()),
                    AdditionalProperty.EntryPoint(hit.entryPoint?.trackingKey.orEmpty()),
                ),
            )
        }
        // Every branch of the when yields a hit, so exactly one hit is sent per call.
        tracker.sendHit(eventHit)
    }

    /**
     * Covers a two-by-three grid of action and event type. Sign-in goes through trackSocialLogin
     * with entry point LOG_IN. Sign-up builds register models converted by toSocialRegisterHit
     * with SIGN_UP. No branch here builds the close event.
     */
    private fun trackSocialAuth(
        socialAuthAction: SocialAuthAction,
        eventType: SocialAuthEventType,
        origin: TrackingAuthOrigin,
    ) {
        when (socialAuthAction) {
            SocialAuthAction.SignIn -> when (eventType) {
                is SocialAuthEventType.Click -> trackSocialLogin(
                    SocialLoginTrackingUiModel.OnSocialLoginClickEvent(
                        origin = origin,
                        entryPoint = TrackingAuthEntryPoint.LOG_IN,
                    ),
                )

                is SocialAuthEventType.Success -> trackSocialLogin(
                    SocialLoginTrackingUiModel.OnSocialLoginSuccessEvent(
                        origin = origin,
                        entryPoint = TrackingAuthEntryPoint.LOG_IN,
                    ),
                )

                is SocialAuthEventType.Failure -> trackSocialLogin(
                    SocialLoginTrackingUiModel.OnSocialLoginFailureEvent(
                        origin = origin,
                        entryPoint = TrackingAuthEntryPoint.LOG_IN,
                    ),
                )
            }

            SocialAuthAction.SignUp -> when (eventType) {
                is SocialAuthEventType.Click -> tracker.sendHit(
                    SocialRegisterTrackingUiModel.OnSocialRegisterClickEvent(
                        origin = origin,
                        entryPoint = TrackingAuthEntryPoint.SIGN_UP,
                    ).toSocialRegisterHit(),
                )

                is SocialAuthEventType.Success -> tracker.sendHit(
                    SocialRegisterTrackingUiModel.OnSocialRegisterSuccessEvent(
                        origin = origin,
                        entryPoint = TrackingAuthEntryPoint.SIGN_UP,
                    ).toSocialRegisterHit(),
                )

                is SocialAuthEventType.Failure -> tracker.sendHit(
                    SocialRegisterTrackingUiModel.OnSocialRegisterFailureEvent(
                        origin = origin,
                        entryPoint = TrackingAuthEntryPoint.SIGN_UP,
                    ).toSocialRegisterHit(),
                )
            }
        }
    }

    /**
     * Authenticates with the stored credential under its own job name, separate from the click
     * job. Example: two quick calls both reach the guard, and the second returns while the first
     * job is still running or still waiting on a send. The locale sent is the dispatch id read at
     * construction.
     */
    private fun processSocialAuth(isSignUp: Boolean, origin: TrackingAuthOrigin) {
        val jobName = "processGoogleAuthenticationJob"
        if (jobs[jobName]?.isActive == true) return
        jobs[jobName] = viewModelScope.launch {
            isLoading.value = true
            val socialAuthAction = if (isSignUp) SocialAuthAction.SignUp else SocialAuthAction.SignIn
            // Snapshot taken when the coroutine starts. A later update of socialLoginState does
            // not change this request, and the same snapshot is what goes to the register screen.
            val socialLoginUiModel = socialLoginState.value
            socialLoginUseCase.run(
                params = GoogleAuthParams(
                    token = socialLoginUiModel.identityToken,
                    rawNonce = socialLoginUiModel.rawNonce,
                    email = socialLoginUiModel.email,
                    firstName = socialLoginUiModel.firstName,
                    lastName = socialLoginUiModel.lastName,
                    locale = inAppDispatch.id.value,
                ),
            ).onSuccess {
                // Success runs in this order: loading off, success hit, loginSuccess event, then
                // the app-wide LogInEvent.
                isLoading.value = false
                trackSocialAuth(socialAuthAction, SocialAuthEventType.Success, origin)
                // Suspends until the UI collects, so LogInEvent is sent only after the screen has
                // received the success.
                loginSuccessChannel.send(Unit)
                eventSender.sendEvent(AppEvent.LogInEvent)
            }.onFailure { throwable ->
                isLoading.value = false
                // A failure hit is recorded even when the outcome is a redirect to registration
                // rather than an error.
                trackSocialAuth(socialAuthAction, SocialAuthEventType.Failure, origin)
                when (throwable) {
                    is SocialAuthException.RegistrationNeeded -> navToSocialRegisterChannel.send(socialLoginUiModel)
                    else -> notificationChannel.send(createErrorNotification(socialAuthAction))
                }
            }
        }
    }

    /**
     * A repeated tap while the Google sign-in job is active returns before tracking, so no
     * duplicate click hit is sent. The click hit goes out before the credential is requested. The
     * given context is handed straight to googleSignInManager.signIn.
     */
    override fun onContinueWithGoogleClicked(context: Context, isSignUp: Boolean, origin: TrackingAuthOrigin) {
        val jobName = "onContinueWithGoogleClickedJob"
        if (jobs[jobName]?.isActive == true) return

        val socialAuthAction = if (isSignUp) SocialAuthAction.SignUp else SocialAuthAction.SignIn
        trackSocialAuth(socialAuthAction, SocialAuthEventType.Click, origin)

        jobs[jobName] = viewModelScope.launch {
            val socialAuthEntryPoint =
                if (isSignUp) TrackingAuthEntryPoint.SIGN_UP else TrackingAuthEntryPoint.LOG_IN
            when (val googleCredential = googleSignInManager.signIn(
                context = context,
                origin = origin,
                entryPoint = socialAuthEntryPoint,
            )) {
                is GoogleCredentialResult.Success -> {
                    // Replaces the whole model with the fresh credential, dropping any earlier
                    // one.
                    socialLoginState.update { googleCredential.socialLoginUiModel }
                    // In debug mode a bottom sheet is shown instead of authenticating right away
                    if (isGoogleSignInDebugEnabled) {
                        // Only isSignUp travels with the sheet; origin is not kept, and
                        // authentication waits for a later processAuthentication call.
                        bottomSheetActionChannel.send(WelcomeBottomSheetType.GoogleSignDebug(isSignUp))
                    } else {
                        // Starts a second job under its own name, and this coroutine ends right
                        // after. A Google failure gets the same error notification as a backend
                        // failure. Cancelled does nothing and tracks no failure.
                        processSocialAuth(isSignUp, origin)
                    }
                }

                is GoogleCredentialResult.Failure -> {
                    notificationChannel.send(createErrorNotification(socialAuthAction))
                }

                is GoogleCredentialResult.Cancelled -> Unit
            }
        }
    }

    /**
     * Public entry that reads socialLoginState, so a successful credential must already be stored.
     */
    override fun processAuthentication(isSignUp: Boolean, origin: TrackingAuthOrigin) = processSocialAuth(isSignUp, origin)

    /**
     * The message depends only on the action, not on the error, and is passed as literal text
     * through StringResourceUiModel.Text.
     */
    private fun createErrorNotification(socialAuthAction: SocialAuthAction): NotificationUiModel {
        val message = when (socialAuthAction) {
            SocialAuthAction.SignIn -> "Erreur lors de la connexion avec Google"
            SocialAuthAction.SignUp -> "Erreur lors de l'inscription avec Google"
        }
        return notificationBuilder.buildNotification(
            message = StringResourceUiModel.Text(message),
            false,
        )
    }
}
