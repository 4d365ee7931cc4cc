/*
 * Drives the sign-in and account-creation screen: it starts OAuth login or registration requests,
 * exchanges the returned authorization code, and runs the follow-up refreshes once a session
 * exists. One-shot results (page URLs, success, errors, navigation, KISA consents) reach the UI
 * through single-slot channels exposed as flows, while loading is a state flow. PKCE data lives in
 * the mutable `oauthCredentials`: each request derives a fresh challenge from the fixed verifier,
 * and `onRedirectUrlReceived` later sends that verifier with the returned code. Feature flags and
 * app config values are read once at construction.
 */
package com.lanteren.android.presentation.screen.authentication

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.provider.consent.KisaConsentsParser
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetContactIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.RefreshFacadeUserSessionUseCase
import com.lanteren.android.domain.usecase.account.UpdateContactIdUseCase
import com.lanteren.android.domain.usecase.authentication.FinaliseSalesforceAuthenticationUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.AuthenticateCodeExchangeUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.AuthenticationAvailabilityUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.LoginUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.LogoutUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.RegisterUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentListUseCase
import com.lanteren.android.domain.usecase.wishlist.RefreshWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.authentication.base.OauthCredentials
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.toTrackingHit
import com.lanteren.android.presentation.screen.authentication.oauth.OauthCodeHelper
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.android.presentation.screen.privacy.models.toConsentUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.model.domain.model.authentication.oauth.AuthenticationUrls
import com.lanteren.foundation.model.domain.model.authentication.oauth.LoginRegistrationCredentials
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.SecureRandom
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Hilt-injected view model that implements `AuthenticationViewModel` and forwards every
 * `ContactUsDelegate` member to the injected `contactUsDelegate`, so the contact-us behaviour is
 * not implemented here.
 */
@HiltViewModel
public class AuthenticationViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    userSessionService: UserSessionService,
    authenticationAvailabilityUseCase: AuthenticationAvailabilityUseCase,
    private val logger: Logger,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val refreshFacadeUserSessionUseCase: RefreshFacadeUserSessionUseCase,
    private val getConnectedObjectListUseCase: GetConnectedObjectListUseCase,
    private val refreshWishlistUseCase: RefreshWishlistUseCase,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val registerUseCase: RegisterUseCase,
    private val codeExchangeUseCase: AuthenticateCodeExchangeUseCase,
    private val getContactIdUseCase: GetContactIdUseCase,
    private val finaliseSalesforceAuthenticationUseCase: FinaliseSalesforceAuthenticationUseCase,
    private val notificationsManager: NotificationsManager,
    private val oauthCodeHelper: OauthCodeHelper,
    private val getConsentListUseCase: GetConsentListUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val eventSender: LVEventSender,
    private val contactUsDelegate: ContactUsDelegate,
    private val tracker: AnalyticsTracker,
    private val appsFlyerTracker: AppsFlyerTracker,
    private val updateContactIdUseCase: UpdateContactIdUseCase,
    private val kisaConsentsParser: KisaConsentsParser,
) : ViewModel(),
    AuthenticationViewModel,
    ContactUsDelegate by contactUsDelegate {
    // The dispatch is resolved once here, and `buildAuthUrl` reads it to decide how the
    // advertising consent parameter is filled.
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    private val extraTracking = savedStateHandle.get<String>("EXTRA_TRACKING")
    // These three flags are read with a blocking call when the view model is built, so the
    // constructing thread waits for them, and a flag that changes later is not seen by this
    // instance.
    private val nativeLoginEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
        Feature.NATIVE_LOGIN
    )
    private val nativeRegisterEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
        Feature.NATIVE_REGISTER
    )
    private val nativeRegisterKisaEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
        Feature.NATIVE_REGISTER_KISA
    )
    // These values are copied from the cached config at construction, yet `onBackPressed` and
    // `onLoginError` read the config again when they are called.
    override val accountCreationUrlLogin = requireCachedAppConfigUseCase.getAppConfig()
        .accountCreationUrlLogin
    override val accountCreationUrlRegistration = requireCachedAppConfigUseCase.getAppConfig()
        .accountCreationUrlRegistration
    override val useCountry = requireCachedAppConfigUseCase.getAppConfig().useCountry

    // Every channel here has a buffer of one and is mostly fed with `trySend`. If a value is still
    // waiting when a new one arrives, the new one is dropped rather than queued.
    private val sideEffectChannel = Channel<AuthenticationSideEffect>(1)
    override val sideEffect: Flow<AuthenticationSideEffect> =
        sideEffectChannel.receiveAsFlow()

    // Receives one `Unit` after a login or code exchange succeeds, but only after `callAfterLogin`
    // has finished all of its follow-up work.
    private val loginSuccessChannel = Channel<Unit>(1)
    override val loginSuccessEvent: Flow<Unit> = loginSuccessChannel.receiveAsFlow()

    // Carries the URL for the web view to load. `onRegisterSuccess` sends null on it.
    private val urlChannel = Channel<String?>(1)
    override val listenUrl: Flow<String?> = urlChannel.receiveAsFlow()

    // Receives one `Unit` whenever a login request, registration request, Salesforce finalisation
    // or code exchange fails.
    private val loginErrorChannel = Channel<Unit>(1)
    override val listenLoginError: Flow<Unit> = loginErrorChannel.receiveAsFlow()

    // Set to true for the length of each login or exchange coroutine and reset to false at the
    // end, whether the call succeeded or failed.
    private val loginInProgress = MutableStateFlow(false)
    private val loginSuccess = MutableStateFlow(false)
    // Holds the availability result taken once at construction. Nothing in this class writes it
    // again, and it is exposed as-is through `observeSideEffects`.
    private val twistAvailableState = MutableStateFlow(
        authenticationAvailabilityUseCase(),
    )
    // The only channel fed with the suspending `send`, so a parsed result waits for buffer space
    // instead of being dropped.
    private val kisaConsentsChannel = Channel<KisaConsents>(1)
    override val kisaConsentsEvent: Flow<KisaConsents> = kisaConsentsChannel.receiveAsFlow()

    // The code verifier is made from 128 bytes of `SecureRandom` output once per view model
    // instance. Later steps only `copy` in the challenge, client code and callback URL, so the
    // verifier stays the same for every request.
    override var oauthCredentials = OauthCredentials(
        oauthCodeVerifier = OauthCodeHelper.generateCodeVerifier(SecureRandom().run {
            val bytes = ByteArray(128)
            nextBytes(bytes)
            bytes
        }),
    )

    // Reports true while a request is running or after `onLoginSuccess`, until `refreshLoginState`
    // clears it. It starts collecting only at the first subscriber, with an initial value of
    // false.
    override val loadingState = combine(loginInProgress, loginSuccess) { x, y -> x || y }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    override val listenLoginState = userSessionService.loginStateFlow

    // Tells the contact-us delegate that a screen of type `OTHER` is showing as soon as the view
    // model is created.
    init {
        contactUsDelegate.onScreenShown(ScreenType.OTHER)
    }

    // Runs the post-login refreshes in parallel, waits for all of them, and then does the contact
    // ID update, remote profile fetch and `LogInEvent` one after another. `skipRefreshSession` is
    // true only after an OAuth code exchange.
    private suspend fun callAfterLogin(skipRefreshSession: Boolean) {
        // Each job is launched in `viewModelScope` with this handler. An exception in one job is
        // only logged, and its siblings and the caller keep running.
        val handler = CoroutineExceptionHandler { _, throwable ->
            logger.logSafeE(TAG, "Unable to execute all actions after login", throwable)
        }
        val jobs = mutableListOf<Job>()

        if (skipRefreshSession.not()) {
            jobs.add(
                viewModelScope.launch(handler) { refreshFacadeUserSessionUseCase() },
            )
        }

        jobs.addAll(
            listOf(
                viewModelScope.launch(handler) {
                    getConnectedObjectListUseCase.run(GetConnectedObjectListUseCase.Params(fromServer = true))
                },
                viewModelScope.launch(handler) { refreshWishlistUseCase.run() },
            ),
        )

        // `joinAll` returns once every job has finished, whether it completed or failed. The steps
        // below therefore run even if one of the refreshes threw an exception.
        jobs.joinAll()

        // Unlike the jobs above, these steps run in the caller's coroutine, so an exception from
        // the profile calls is not handled by `handler`.
        updateContactId()
        val profileStrategy = getProfileUseCase.run()
        profileStrategy.remote()
        eventSender.sendEvent(AppEvent.LogInEvent)
    }

    // If a contact ID is returned, it is stored and handed to the notifications manager. A failure
    // only logs the throwable's message.
    private suspend fun updateContactId() {
        getContactIdUseCase.run().onSuccess { contactId: Profile.ContactId ->
            updateContactIdUseCase.setContactId(contactId.id)
            notificationsManager.openNotification(contactId.id)
        }.onFailure { throwable ->
            LegacyLogger.logSafeE(TAG, throwable.message)
        }
    }

    // Fills in the caller's builder inside a coroutine, so the parameters are added after this
    // method returns. The finished URL string comes back on `listenUrl`, not as a return value.
    override fun buildAuthUrl(uriBuilder: Uri.Builder) {
        viewModelScope.launch {
            val consentList = getConsentListUseCase.run()
            val consentUiModels = consentList.map { it.toConsentUiModel() }

            // A consent counts as true only when its value is GIVEN or MANDATORY. If the value is
            // anything else, or no consent of that type exists, the parameter is "false"; for
            // example, analytics GIVEN gives consentAnalytics=true.
            val advertisingConsents = consentUiModels
                .find { it is ConsentUiModel.AnalyticsConsentUiModel }?.value?.let { it == ConsentValueUiModel.GIVEN || it == ConsentValueUiModel.MANDATORY }

            uriBuilder.appendQueryParameter(
                CONSENT_ANALYTICS,
                (advertisingConsents ?: false).toString(),
            )

            val personalizationConsent = consentUiModels
                .find { it is ConsentUiModel.CustomisationConsentUiModel }?.value?.let { it == ConsentValueUiModel.GIVEN || it == ConsentValueUiModel.MANDATORY }

            uriBuilder.appendQueryParameter(
                CONSENT_PERSONALIZATION,
                (personalizationConsent ?: false).toString(),
            )

            // For a China dispatch this parameter carries the social consent value. For any other
            // dispatch it is always "false".
            uriBuilder.appendQueryParameter(
                CONSENT_ADVERTISING,
                if (inAppDispatch.isChina()) {
                    val socialConsent = consentUiModels
                        .find { it is ConsentUiModel.SocialConsentUiModel }?.value?.let { it == ConsentValueUiModel.GIVEN || it == ConsentValueUiModel.MANDATORY }

                    (socialConsent ?: false).toString()
                } else {
                    false.toString()
                },
            )
            // Sent with `trySend`, so the URL is lost if an earlier URL is still in the buffer.
            val loginType = uriBuilder.toString()
            urlChannel.trySend(loginType)
        }
    }

    // Finishes a Salesforce-token login. On success it runs every post-login step, including the
    // facade session refresh, before signalling success.
    override fun loginWithSalesforceToken(loginToken: AuthToken.Salesforce) {
        viewModelScope.launch {
            loginInProgress.value = true
            finaliseSalesforceAuthenticationUseCase.run(loginToken)
                .onSuccess {
                    callAfterLogin(skipRefreshSession = false)
                    loginSuccessChannel.trySend(Unit)
                }.onFailure {
                    logger.logSafeE("LogInError", it.message)
                    loginErrorChannel.trySend(Unit)
                }
            // This reset runs after either branch, because `callAfterLogin` suspends until its
            // work is done.
            loginInProgress.value = false
        }
    }

    // These four overrides return the stored feature flags and availability state as they were
    // read at construction.
    override fun isKisaRequired(): Boolean = nativeLoginEnabled

    // Sends null on `listenUrl`.
    override fun onRegisterSuccess() {
        urlChannel.trySend(null)
    }

    override fun isUserLoggedIn(): Boolean = nativeRegisterEnabled

    override fun observeSideEffects(): Flow<Boolean> = twistAvailableState

    override fun isLoginInProgress(): Boolean = nativeRegisterKisaEnabled

    // Logs out. On success it clears the notification badge, broadcasts `LogOutEvent` and emits
    // `LogoutSuccess`. A failure is not handled here.
    override fun onCreateAccountClicked() {
        viewModelScope.launch {
            logoutUseCase.run()
                .onSuccess {
                    notificationsManager.clearBadge()
                    eventSender.sendEvent(AppEvent.LogOutEvent)
                    sideEffectChannel.trySend(AuthenticationSideEffect.Event.LogoutSuccess)
                }
        }
    }

    // Starts an OAuth login. The challenge is derived from the current verifier, and the returned
    // client code and callback URL are stored for the later code exchange.
    override fun onSignInClicked() {
        viewModelScope.launch {
            loginInProgress.value = true
            // The challenge is computed again on every call from the unchanged verifier, so each
            // request pairs with the verifier that `onRedirectUrlReceived` sends.
            oauthCredentials = oauthCredentials.copy(
                oauthCodeChallenge = OauthCodeHelper.createCodeChallenge(
                    oauthCredentials.oauthCodeVerifier,
                ),
            )

            val loginCredentials = LoginRegistrationCredentials(
                codeChallenge = oauthCredentials.oauthCodeChallenge,
                state = oauthCredentials.oauthState,
            )
            loginUseCase.run(loginCredentials)
                .onSuccess { authenticationUrls: AuthenticationUrls ->
                    urlChannel.trySend(authenticationUrls.pageUrl)
                    // The page URL is sent before the credentials are updated. Both happen on the
                    // main-bound scope, though, so this finishes before any redirect callback can
                    // run.
                    oauthCredentials = oauthCredentials.copy(
                        oauthClientCode = authenticationUrls.clientCredentials.clientCode,
                        oauthCallbackUrl = authenticationUrls.redirectUrl,
                    )
                }
                .onFailure {
                    loginErrorChannel.trySend(Unit)
                    logger.logSafeE(TAG, "Unable to login user")
                }
            loginInProgress.value = false
        }
    }

    // Registers through the OAuth flow only when both native-register flags are on. Otherwise it
    // opens the configured registration URL, or does nothing if that URL is null.
    override fun onBackPressed() {
        // A failed registration request in this branch is only logged and sends nothing on any
        // channel.
        if (nativeRegisterKisaEnabled && nativeRegisterEnabled) {
            viewModelScope.launch {
                oauthCredentials = oauthCredentials.copy(
                    oauthCodeChallenge = OauthCodeHelper.createCodeChallenge(
                        oauthCredentials.oauthCodeVerifier,
                    ),
                )

                val loginCredentials = LoginRegistrationCredentials(
                    codeChallenge = oauthCredentials.oauthCodeChallenge,
                    state = oauthCredentials.oauthState,
                )
                registerUseCase.run(loginCredentials)
                    .onSuccess {
                        sideEffectChannel.trySend(
                            AuthenticationSideEffect.Navigation.ToCreateAccount(it.pageUrl),
                        )
                    }
                    .onFailure {
                        logger.logSafeE(
                            TAG,
                            "Unable to retrieve kisa webview url",
                        )
                    }
            }
        } else {
            requireCachedAppConfigUseCase.getAppConfig().accountCreationUrlRegistration?.let {
                sideEffectChannel.trySend(
                    AuthenticationSideEffect.Navigation.ToCreateAccount(
                        accountCreationUrlRegistration = it,
                    ),
                )
            }
        }
    }

    // Navigates to the configured login URL, or does nothing when the config has none.
    override fun onLoginError() {
        requireCachedAppConfigUseCase.getAppConfig().accountCreationUrlLogin?.let {
            sideEffectChannel.trySend(
                AuthenticationSideEffect.Navigation.ToSignIn(
                    accountCreationUrlLogin = it,
                ),
            )
        }
    }

    // These two methods control the success half of `loadingState`.
    override fun onLoginSuccess() {
        loginSuccess.value = true
    }

    override fun refreshLoginState() {
        loginSuccess.value = false
    }

    // Takes the `code` query parameter from the OAuth redirect and exchanges it along with the
    // stored verifier and state. If the parameter is missing, the empty string "" is sent as the
    // code.
    override fun onRedirectUrlReceived(redirectUrl: String) {
        viewModelScope.launch {
            loginInProgress.value = true
            oauthCredentials = oauthCredentials.copy(
                oauthClientCode = Uri.parse(redirectUrl).getQueryParameter("code") ?: "",
            )
            codeExchangeUseCase.run(
                AuthenticateCodeExchangeUseCase.Param(
                    codeVerifier = oauthCredentials.oauthCodeVerifier,
                    state = oauthCredentials.oauthState,
                    code = oauthCredentials.oauthClientCode,
                ),
            ).onSuccess {
                // The session refresh is skipped on this path. The other post-login refreshes
                // still run before success is signalled.
                callAfterLogin(skipRefreshSession = true)
                loginSuccessChannel.trySend(Unit)
            }
                .onFailure {
                    loginErrorChannel.trySend(Unit)
                    logger.logSafeE(
                        TAG,
                        "Unable to exchange codes",
                    )
                }
            loginInProgress.value = false
        }
    }

    // Same flow as `onSignInClicked`, but it calls the registration use case and passes
    // `buttonUrl` as `cid`, which may be null.
    override fun onLoginUrlReceived(buttonUrl: String?) {
        viewModelScope.launch {
            loginInProgress.value = true
            oauthCredentials = oauthCredentials.copy(
                oauthCodeChallenge = OauthCodeHelper.createCodeChallenge(
                    oauthCredentials.oauthCodeVerifier,
                ),
            )
            val loginCredentials = LoginRegistrationCredentials(
                codeChallenge = oauthCredentials.oauthCodeChallenge,
                state = oauthCredentials.oauthState,
                cid = buttonUrl,
            )
            registerUseCase.run(loginCredentials)
                .onSuccess {
                    urlChannel.trySend(it.pageUrl)
                    oauthCredentials = oauthCredentials.copy(
                        oauthClientCode = it.clientCredentials.clientCode,
                        oauthCallbackUrl = it.redirectUrl,
                    )
                }
                .onFailure {
                    loginErrorChannel.trySend(Unit)
                    logger.logSafeE(
                        TAG,
                        "Unable to register user",
                    )
                }
            loginInProgress.value = false
        }
    }

    // Logs the event to AppsFlyer, using this class's simple name as the tag.
    override fun trackAppsFlyerEvent(event: AppsFlyerEvent) {
        appsFlyerTracker.logEvent(TAG, event)
    }

    // When the saved-state entry "EXTRA_TRACKING" is missing, the empty string is used in its
    // place.
    override fun trackAuthentication(uiModel: AuthenticationTrackingUiModel) {
        val hit = (uiModel.toTrackingHit((extraTracking.orEmpty())))
        tracker.sendHit(hit)
    }

    // Looks for a KISA consent payload inside a log message. Messages without a brace are ignored,
    // and parsing runs in a coroutine.
    override fun onWebUrlChanged(logMessage: String) {
        viewModelScope.launch {
            // The KISA payload is the JSON part starting at the first brace
            val index = logMessage.indexOf("{")
            // For example, "consents: {...}" has its first brace at index 10, so only "{...}" goes
            // to the parser.
            if (index == -1) return@launch
            val jsonString = logMessage.substring(index)
            kisaConsentsParser.parseConsents(
                jsonString,
            ).onSuccess {
                // This suspends until the single buffer slot is free, so a parsed result is never
                // dropped. A parse failure is only logged as a warning.
                kisaConsentsChannel.send(it)
            }.onFailure {
                logger.logSafeW(
                    TAG,
                    "Not able to retrieve KISA consents",
                )
            }
        }
    }

    // Names of the consent query parameters added by `buildAuthUrl`, plus the log tag shared by
    // the logger and the AppsFlyer call.
    private companion object {
        private const val CONSENT_ANALYTICS = "consentAnalytics"
        private const val CONSENT_PERSONALIZATION = "consentPersonalization"
        private const val CONSENT_ADVERTISING = "consentAdvertising"
        private val TAG = AuthenticationViewModelImpl::class.java.simpleName
    }
}
