/*
 * Runs the app's startup work behind the splash screen and publishes one navigation action for the
 * UI to follow. handleDeepLink starts a single startup job. That job applies test or security
 * settings, settles which deep link to carry, then runs a chain of checks where the first non-null
 * action ends the chain, falling back to GoMain or GoLogin. The published action and the ready
 * flag set by startSplash are combined to end open-app monitoring. The check chain, the privacy
 * helpers and a login-state observer all write the onboarding route, and the security breach
 * notice holds the startup job until the UI dismisses it.
 */
package com.lanteren.android.presentation.screen.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.app.monitoring.EndOpenAppMonitoringUseCase
import com.lanteren.android.domain.usecase.app.monitoring.StartOpenAppMonitoringUseCase
import com.lanteren.android.domain.usecase.applink.FetchAppLinkExclusionsUseCase
import com.lanteren.android.domain.usecase.automatedtest.ApplySavedSecurityCookieUseCase
import com.lanteren.android.domain.usecase.avatar.PreloadAvatarsCacheUseCase
import com.lanteren.android.domain.usecase.config.GetConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.HandleAppUpdateUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.ShouldUpdateAppUseCase
import com.lanteren.android.domain.usecase.config.ShouldUpdateOsUseCase
import com.lanteren.android.domain.usecase.config.SyncConfigsWithRevisionsUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.ClearDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.GetSavedDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.SaveDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.dispatch.DetermineUserInAppDispatchStatusUseCase
import com.lanteren.android.domain.usecase.maintenance.IsAppInMaintenanceUseCase
import com.lanteren.android.domain.usecase.onboarding.GetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.onboarding.SetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.privacy.NeedShowPrivacyConsentUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentTypeUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetPiplCbdtAgreementUseCase
import com.lanteren.android.domain.usecase.privacy.consent.HasConsentsUseCase
import com.lanteren.android.domain.usecase.securitybreachnotice.HasSeenSecurityBreachNoticeUseCase
import com.lanteren.android.domain.usecase.securitybreachnotice.MarkSecurityBreachNoticeAsSeenUseCase
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.automatedtest.ApplyAutomatedTestConfigUseCase
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.maintenance.CheckMaintenanceStatusService
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutesName
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.toUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.privacy.PrivacyException
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * The internal check methods each return a SplashScreenAction to stop startup or null to let the
 * next check run. They can be called on their own from within the module, but the order they
 * depend on is kept only inside validateAppIntegrity.
 */
@HiltViewModel
class SplashScreenViewModelImpl @Inject constructor(
    private val logger: Logger,
    application: Application,
    private val appsFlyerTracker: AppsFlyerTracker,
    private val determineUserInAppDispatchStatusUseCase: DetermineUserInAppDispatchStatusUseCase,
    private val getConfigsVersionUseCase: GetConfigsVersionUseCase,
    private val applyAutomatedTestConfigUseCase: ApplyAutomatedTestConfigUseCase,
    internal val applySavedSecurityCookieUseCase: ApplySavedSecurityCookieUseCase,
    internal val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getPiplCbdtAgreementUseCase: GetPiplCbdtAgreementUseCase,
    private val userSessionService: UserSessionService,
    internal val needShowPrivacyConsentUseCase: NeedShowPrivacyConsentUseCase,
    private val handleAppUpdateUseCase: HandleAppUpdateUseCase,
    private val syncConfigsWithRevisionsUseCase: SyncConfigsWithRevisionsUseCase,
    internal val requireCachedConfigsVersionUseCase: RequireCachedConfigsVersionUseCase,
    private val shouldUpdateOsUseCase: ShouldUpdateOsUseCase,
    private val shouldUpdateAppUseCase: ShouldUpdateAppUseCase,
    private val isAppInMaintenanceUseCase: IsAppInMaintenanceUseCase,
    private val getSavedDeepLinkForRedirectionUseCase: GetSavedDeepLinkForRedirectionUseCase,
    private val saveDeepLinkForRedirectionUseCase: SaveDeepLinkForRedirectionUseCase,
    private val clearDeepLinkForRedirectionUseCase: ClearDeepLinkForRedirectionUseCase,
    private val startOpenAppMonitoringUseCase: StartOpenAppMonitoringUseCase,
    private val endOpenAppMonitoringUseCase: EndOpenAppMonitoringUseCase,
    private val getConsentTypeUseCase: GetConsentTypeUseCase,
    private val hasConsentsUseCase: HasConsentsUseCase,
    private val getOnboardingStateUseCase: GetOnboardingStateUseCase,
    private val setOnboardingStateUseCase: SetOnboardingStateUseCase,
    private val fetchAppLinkExclusionsUseCase: FetchAppLinkExclusionsUseCase,
    private val preloadAvatarsCacheUseCase: PreloadAvatarsCacheUseCase,
    private val hasSeenSecurityBreachNoticeUseCase: HasSeenSecurityBreachNoticeUseCase,
    private val markSecurityBreachNoticeAsSeenUseCase: MarkSecurityBreachNoticeAsSeenUseCase,
) : AndroidViewModel(application), SplashScreenViewModel {

    // Named jobs, keyed by string. Two keys are used, checkStartupConditionsJob and
    // observeLoginStateJob, and each guards against starting a second copy of its coroutine while
    // one is active.
    private val jobs = mutableMapOf<String, Job>()

    // The only writer of navigation actions; the screen sees the read-only view below. It starts
    // as Idle, which the init block treats as no decision yet.
    internal val actionState = MutableStateFlow<SplashScreenAction>(SplashScreenAction.Idle)
    override val splashScreenAction: StateFlow<SplashScreenAction> = actionState.asStateFlow()

    // Stays false until startSplash is called, and it is never reset to false afterwards.
    private val appReadyState = MutableStateFlow(false)
    override fun getSplashLoadingState(): StateFlow<Boolean> = appReadyState.asStateFlow()

    // A snapshot of the saved onboarding state, taken in prepareStartupConfiguration. The login
    // observer can later move it to DONE.
    private var onboardingState = OnboardingStateUiModel.NOT_STARTED
    // Several writers set this route: updateOnboardingStartScreen, setPrivacyType and the
    // coroutine in retrieveIfPrivacyNeeded. Whichever writes last decides the screen.
    override val onboardingStartScreen = MutableStateFlow(OnboardingRoutesName.START_NOW)
    // Mirrors the login state, true when logged in, and is also forced to true by the
    // ONBOARDING_FORCED path. updateOnboardingStartScreen reads it to choose between the saved
    // step and LOGIN.
    private val showOnboardingState = MutableStateFlow(false)

    private val securityBreachNoticeState = MutableStateFlow(false)
    override val showSecurityBreachNotice: StateFlow<Boolean> = securityBreachNoticeState.asStateFlow()
    // Created only while the notice is shown. dismissSecurityBreachNotice completes it to resume
    // the suspended startup job.
    private var securityBreachNoticeDeferred: CompletableDeferred<Unit>? = null

    // Set by determineDeepLinkUsedForRedirection and passed into every Go* action. It may be null
    // when neither a new nor a saved link exists.
    internal var pendingDeepLink: String? = null

    private val loginState = userSessionService.loginStateFlow

    init {
        // Ends the open app monitoring once the splash has started and a startup action is known
        combine(actionState, appReadyState) { action, startupFinished ->
            if (startupFinished && action !is SplashScreenAction.Idle) {
                // The flag tells the monitoring whether startup ended on RetryPopup. The combine
                // runs again whenever either flow gets a new value, so this call can repeat while
                // startup is finished and the action is not Idle.
                endOpenAppMonitoringUseCase.handleEndOpenAppFlow(
                    action == SplashScreenAction.RetryPopup
                )
            }
        }.launchIn(viewModelScope)
    }

    // Maps the saved onboarding step to a route only when showOnboardingState is true. For
    // example, a saved NOTIFICATION step with the flag on gives NOTIFICATIONS, while the same step
    // with the flag off gives LOGIN.
    private fun updateOnboardingStartScreen() {
        if (showOnboardingState.value) {
            onboardingStartScreen.value = when (getOnboardingState()) {
                OnboardingStateUiModel.NOT_STARTED -> OnboardingRoutesName.START_NOW
                OnboardingStateUiModel.START -> OnboardingRoutesName.START_NOW
                OnboardingStateUiModel.NOTIFICATION -> OnboardingRoutesName.NOTIFICATIONS
                OnboardingStateUiModel.GEOLOCATION -> OnboardingRoutesName.GEOLOCATION
                OnboardingStateUiModel.ICONS -> OnboardingRoutesName.ICONS
                OnboardingStateUiModel.DONE -> OnboardingRoutesName.LOGIN
            }
        } else onboardingStartScreen.value = OnboardingRoutesName.LOGIN
    }

    private fun getOnboardingState(): OnboardingStateUiModel {
        // A null saved state counts as NOT_STARTED.
        return getOnboardingStateUseCase()?.toUiModel() ?: OnboardingStateUiModel.NOT_STARTED
    }

    override fun handleDeepLink(
        deepLink: String?,
        atc: AutomatedTestConfig?,
    ) {
        // Ignore new deep link events while startup tasks are still running.
        val startupJob = jobs["checkStartupConditionsJob"]
        // A missing, finished or cancelled job reads as not active, so a later deep link can start
        // a fresh startup run.
        val isStartupAlreadyProcessing = startupJob?.isActive == true
        if (isStartupAlreadyProcessing) return
        // Monitoring starts here, once per accepted startup run, and the init block ends it.
        startOpenAppMonitoringUseCase.handleStartOpenAppFlow()
        // The job is stored under the key checked above, so calls that arrive while it runs are
        // dropped.
        jobs["checkStartupConditionsJob"] = viewModelScope.launch {
            validateAppIntegrity(deepLink, atc)
        }
    }

    override fun startSplash() {
        // Flips the ready flag that the init combine waits on alongside a non-Idle action.
        appReadyState.value = true
    }

    private suspend fun validateAppIntegrity(
        deepLink: String?,
        atc: AutomatedTestConfig?,
    ) {
        // An automated test config skips every startup check and ends in a restart instead of
        // navigation.
        if (atc != null) {
            applyAutomatedTestConfigThenRestartApp(atc)
            return
        }
        // Runs before any config or dispatch request in this method.
        applySavedSecurityCookieUseCase.run()
        // Must run before the chain, because the chain reads pendingDeepLink and onboardingState,
        // which this call fills.
        prepareStartupConfiguration(deepLink)

        // Each check returns a SplashScreenAction to stop startup or null to pass to the next, so
        // order matters: configs version must be fetched before the cached version is required for
        // the revision sync, and the user's dispatch (whose region the sync fetches the configs
        // for) must be settled before the sync. The first non-null result wins. Only when every
        // check passes does session availability pick between GoMain and GoLogin.
        val action = shouldFetchConfigsVersionOrNull()
            ?: shouldShowDispatchCountryScreenOrNull()
            ?: shouldSyncConfigsWithRevisionsOrNull(requireCachedConfigsVersionUseCase.getConfigsVersion())
            ?: shouldShowAppUpdateScreenOrNull()
            ?: shouldShowOsVersionScreenOrNull()
            ?: shouldShowMaintenanceScreenOrNull()
            ?: fetchAppLinkExclusions()
            ?: shouldShowOnboardingScreenOrNull()
            ?: SplashScreenAction.GoPrivacyPolicy(pendingDeepLink).takeIf { needShowPrivacyConsentUseCase.shouldShowConsentBanner() }
            ?: if (sessionAvailable()) {
                // Reached only when every check returned null and no consent banner is needed. A
                // logged-in user with a saved link "x" gets GoMain("x").
                SplashScreenAction.GoMain(pendingDeepLink)
            } else {
                SplashScreenAction.GoLogin(pendingDeepLink)
            }

        // Saving or clearing the deep link happens before publishing, so the storage already
        // matches the action the UI will see.
        handleDeepLinkStorageForNextLaunch(action)
        // This can suspend until the notice is dismissed, so the action below is not published
        // until then.
        showSecurityBreachNoticeIfNeeded()
        actionState.value = action
    }

    // Applies the token, environment and dispatch tag from the test config, then asks the UI to
    // restart so they take effect.
    internal suspend fun applyAutomatedTestConfigThenRestartApp(atc: AutomatedTestConfig) {
        applyAutomatedTestConfigUseCase.run(
            securityCookie = atc.securityToken,
            environment = atc.environment,
            dispatchId = atc.dispatchLanguageTagWithUnderscoreAsString,
        )
        // Setting Idle first changes the StateFlow's value, so RestartApp is a new distinct value
        // even if the flow already held RestartApp from an earlier run.
        actionState.value = SplashScreenAction.Idle
        actionState.value = SplashScreenAction.RestartApp
    }

    // Success only caches the exclusions and lets the chain continue. Any failure stops startup
    // with RetryPopup.
    internal suspend fun fetchAppLinkExclusions(): SplashScreenAction? {
        return fetchAppLinkExclusionsUseCase.run().fold(
            onSuccess = {
                logger.logSafeD(TAG, "Fetch exclusions and cache them succeeded !")
                null
            },
            onFailure = {
                logger.logSafeD(TAG, "Fetch exclusions and cache them failed !")
                SplashScreenAction.RetryPopup
            },
        )
    }

    // The fetched version itself is ignored here; only success or failure matters. The next steps
    // rely on the cached copy read through requireCachedConfigsVersionUseCase.
    internal suspend fun shouldFetchConfigsVersionOrNull(): SplashScreenAction? {
        return getConfigsVersionUseCase.run().fold(
            onSuccess = { null },
            onFailure = { SplashScreenAction.RetryPopup },
        )
    }

    internal suspend fun shouldSyncConfigsWithRevisionsOrNull(
        version: ConfigsVersion,
    ): SplashScreenAction? {
        // Any result other than Success, whatever its kind, turns into RetryPopup.
        return when (syncConfigsWithRevisionsUseCase.run(version)) {
            SyncConfigsWithRevisionsUseCase.SyncResult.Success -> null
            // SyncResult.Failure
            else -> SplashScreenAction.RetryPopup
        }
    }

    // ONBOARDING_FORCED wins over a DONE state by resetting it and showing onboarding again.
    // Without it, onboarding is skipped when the ONBOARDING feature is off or the snapshot is
    // DONE. For example, ONBOARDING on and a snapshot of GEOLOCATION leads to setPrivacyType and
    // then GoOnboarding.
    internal suspend fun shouldShowOnboardingScreenOrNull(): SplashScreenAction? {
        // The forced onboarding reset runs before setPrivacyType, so the state is saved and the
        // start screen updated before the privacy route is set.
        if (isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.ONBOARDING_FORCED, isAnyAvailable = false)) {
            // The reset is written to storage. updateOnboardingStartScreen then reads it back when
            // it picks the route.
            setOnboardingStateUseCase(OnboardingState.NOT_STARTED)
            showOnboardingState.value = true
            updateOnboardingStartScreen()
        } else if (
            !isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.ONBOARDING, isAnyAvailable = false) ||
            onboardingState == OnboardingStateUiModel.DONE
        ) {
            return null
        }
        // setPrivacyType may throw CbdtRetrievalException on the PIPL path, and that leads to
        // RetryPopup.
        try {
            setPrivacyType()
        } catch (e: PrivacyException.CbdtRetrievalException) {
            return SplashScreenAction.RetryPopup
        }
        return SplashScreenAction.GoOnboarding(pendingDeepLink)
    }

    // With stored consents, the route choice is handed to a launched coroutine. Without them, it
    // is set right here: GDPR or CCPA go to PRIVACY_PRE_COMPLIANCE, and PIPL goes to
    // PRIVACY_PRE_COMPLIANCE if CBDT was accepted or PIPL_CBT if not. Any other type goes to
    // LOGIN. This overwrites the route that updateOnboardingStartScreen may have set just before.
    private suspend fun setPrivacyType() {
        val consentType = getConsentTypeUseCase.run()
        if (hasConsentsUseCase()) {
            retrieveIfPrivacyNeeded(consentType)
        } else {
            val privacyPreCompliance = OnboardingRoutesName.PRIVACY_PRE_COMPLIANCE
            val piplCbtRoute = OnboardingRoutesName.PIPL_CBT
            val login = OnboardingRoutesName.LOGIN
            when (consentType) {
                PrivacyType.GDPR, PrivacyType.CCPA -> privacyPreCompliance
                PrivacyType.PIPL -> {
                    val isCbdtAccepted = getPiplCbdtAgreementUseCase.run()
                        .getOrElse {
                            // Turns a failed agreement lookup into the exception the caller maps
                            // to RetryPopup.
                            throw PrivacyException.CbdtRetrievalException()
                        }

                    if (isCbdtAccepted) privacyPreCompliance else piplCbtRoute
                }

                else -> login
            }.let { privacyRoutes ->
                onboardingStartScreen.value = privacyRoutes
            }
        }
    }

    // The launched coroutine is not awaited, so onboardingStartScreen can change after
    // GoOnboarding has already been published.
    private fun retrieveIfPrivacyNeeded(consentType: PrivacyType) {
        viewModelScope.launch {
            // The type is kept only while the consent banner still has to be shown.
            runCatching { consentType.takeIf { needShowPrivacyConsentUseCase.shouldShowConsentBanner() } }
                .onFailure {
                    // A failure of the banner check leaves the route as it was and is only logged.
                    logger.logSafeW(TAG, "privacyType might be not correctly set")
                }.onSuccess { type ->
                    onboardingStartScreen.value = when (type) {
                        PrivacyType.PIPL -> {
                            val isCbdtAccepted = getPiplCbdtAgreementUseCase.run()
                                .getOrElse {
                                    // A failed lookup is only logged, and the route stays as it
                                    // was.
                                    logger.logSafeW(TAG, "privacyType might be not correctly set")
                                    return@onSuccess
                                }

                            if (isCbdtAccepted) {
                                OnboardingRoutesName.PRIVACY_PRE_COMPLIANCE
                            } else {
                                OnboardingRoutesName.PIPL_CBT
                            }
                        }

                        // A null type means the banner is not needed, so onboarding goes straight
                        // to LOGIN. Any other non-PIPL type goes to PRIVACY_PRE_COMPLIANCE.
                        null -> OnboardingRoutesName.LOGIN
                        else -> OnboardingRoutesName.PRIVACY_PRE_COMPLIANCE
                    }
                }
        }
    }

    // Acts only when pendingDeepLink is non-null. Blocking screens keep the link for the next
    // launch, and GoMain, GoPrivacyPolicy and GoOnboarding clear the stored copy because the link
    // is consumed now. Any other action, such as RetryPopup, DispatchPage or GoLogin, leaves
    // storage untouched.
    internal suspend fun handleDeepLinkStorageForNextLaunch(
        action: SplashScreenAction,
    ) {
        // These three actions are compared with ==, as single values with no deep link attached.
        if (
            action == SplashScreenAction.ForceUpdateAppVersion ||
            action == SplashScreenAction.ForceUpdateOsVersion ||
            action == SplashScreenAction.AppInMaintenance
        ) {
            pendingDeepLink?.let { pendingDeepLink ->
                logger.logSafeD(
                    TAG_DEEP_LINK,
                    "The user is required to complete certain actions, so the deep link is saved for the next launch: $pendingDeepLink",
                )
                saveDeepLinkForRedirectionUseCase.run(pendingDeepLink)
            }
        } else {
            when (action) {
                is SplashScreenAction.GoMain, is SplashScreenAction.GoPrivacyPolicy, is SplashScreenAction.GoOnboarding -> {
                    pendingDeepLink?.let { pendingDeepLink ->
                        logger.logSafeD(
                            TAG_DEEP_LINK,
                            "Let's handle deep link if available and clear it from cache (because it's consumed): $pendingDeepLink",
                        )
                        clearDeepLinkForRedirectionUseCase.run()
                    }
                }

                else -> {}
            }
        }
    }

    // A failed area list fetch asks for a retry, and a missing or deprecated dispatch sends the
    // user to pick one. An auto-selected or valid dispatch lets startup continue.
    internal suspend fun shouldShowDispatchCountryScreenOrNull(): SplashScreenAction? {
        return when (determineUserInAppDispatchStatusUseCase.run()) {
            is DetermineUserInAppDispatchStatusUseCase.InAppDispatchStatus.FetchDispatchAreaListFailed -> {
                SplashScreenAction.RetryPopup
            }

            is DetermineUserInAppDispatchStatusUseCase.InAppDispatchStatus.InAppDispatchNotSet,
            is DetermineUserInAppDispatchStatusUseCase.InAppDispatchStatus.InAppDispatchDeprecated,
            -> {
                SplashScreenAction.DispatchPage
            }

            is DetermineUserInAppDispatchStatusUseCase.InAppDispatchStatus.InAppDispatchAutoSelected,
            is DetermineUserInAppDispatchStatusUseCase.InAppDispatchStatus.InAppDispatchValid,
            -> {
                null
            }
        }
    }

    // The true check comes first, so a successful true forces the update and a failure asks for a
    // retry. A successful false continues.
    private suspend fun shouldShowAppUpdateScreenOrNull(): SplashScreenAction? {
        val result = shouldUpdateAppUseCase()
        return when {
            result.getOrNull() == true -> SplashScreenAction.ForceUpdateAppVersion
            result.isFailure -> SplashScreenAction.RetryPopup
            else -> null
        }
    }

    // Same mapping as the app update check, applied to the OS version requirement.
    private suspend fun shouldShowOsVersionScreenOrNull(): SplashScreenAction? {
        val result = shouldUpdateOsUseCase()
        return when {
            result.getOrNull() == true -> SplashScreenAction.ForceUpdateOsVersion
            result.isFailure -> SplashScreenAction.RetryPopup
            else -> null
        }
    }

    // Besides the usual true, failure and false mapping, a confirmed non-maintenance result
    // restarts the background maintenance check with its initial delay kept.
    internal suspend fun shouldShowMaintenanceScreenOrNull(): SplashScreenAction? {
        val result = isAppInMaintenanceUseCase.isAppInMaintenance()
        return when {
            result.getOrNull() == true -> SplashScreenAction.AppInMaintenance
            result.isFailure -> SplashScreenAction.RetryPopup
            else -> {
                CheckMaintenanceStatusService.restartService(
                    context = getApplication<Application>(),
                    skipInitialDelay = false,
                )
                null
            }
        }
    }

    // Read once, at the end of the chain, to choose between GoMain and GoLogin.
    private fun sessionAvailable(): Boolean {
        return userSessionService.isLoggedIn
    }

    override fun handleAppsFlyerEvent(event: AppsFlyerEvent) {
        // Events are logged under this class's TAG.
        appsFlyerTracker.logEvent(TAG, event)
    }

    // Order: app update handling, then the deep link choice, then the onboarding snapshot, then
    // the login observer, which may update that snapshot.
    internal suspend fun prepareStartupConfiguration(deepLink: String?) {
        handleAppUpdateUseCase.run()
        determineDeepLinkUsedForRedirection(deepLink)
        onboardingState = getOnboardingState()
        // This coroutine lives as long as viewModelScope and is tracked in jobs, so only one
        // observer runs across startup runs.
        if (jobs["observeLoginStateJob"]?.isActive != true) {
            jobs["observeLoginStateJob"] = viewModelScope.launch { observeLoginStateChanges() }
        }
    }

    // A link passed in wins and clears any saved one. With no link, the saved one is used, which
    // may be null. For example, launching with "a" while "b" is saved gives "a" and clears "b".
    private suspend fun determineDeepLinkUsedForRedirection(deepLink: String?) {
        logger.logSafeD(
            tag = TAG_DEEP_LINK,
            message = "Activity was opened with deep link: $deepLink",
        )
        pendingDeepLink =
            if (deepLink == null) getSavedDeepLinkForRedirectionUseCase() else deepLink.also { clearDeepLinkForRedirectionUseCase.run() }
        logger.logSafeD(
            tag = TAG_DEEP_LINK,
            message = "Deep link to redirect: $pendingDeepLink",
        )
    }

    // Shows the notice only when the feature is on and it has not been seen before.
    internal suspend fun showSecurityBreachNoticeIfNeeded() {
        val isFeatureEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.SECURITY_BREACH_NOTICE, isAnyAvailable = false
        )

        val hasSeenNotice = hasSeenSecurityBreachNoticeUseCase()

        if (isFeatureEnabled && !hasSeenNotice) {
            // A fresh deferred is made for each showing, so an earlier dismissal cannot complete
            // it.
            securityBreachNoticeDeferred = CompletableDeferred()

            securityBreachNoticeState.value = true
            // Suspends until the notice is dismissed
            securityBreachNoticeDeferred?.await()
            // The notice is marked as seen only after a dismissal resumes this coroutine.
            markSecurityBreachNoticeAsSeenUseCase.markAsSeen()
            securityBreachNoticeState.value = false
        }
    }

    override fun dismissSecurityBreachNotice() {
        // If no notice is waiting, the field is null and both lines do nothing.
        securityBreachNoticeDeferred?.complete(Unit)
        securityBreachNoticeDeferred = null
    }

    internal suspend fun launchAvatarsPreloadIfNeeded() {
        // A direct pass-through to the avatar cache preload.
        preloadAvatarsCacheUseCase.run()
    }

    private suspend fun observeLoginStateChanges() {
        // Collects for the whole life of viewModelScope. A login while the snapshot is NOT_STARTED
        // marks onboarding DONE in both the field and storage, so a logged-in user skips the
        // skippable onboarding on later checks.
        loginState.collect { loginState ->
            showOnboardingState.value = when (loginState) {
                LoginState.LOGGED_IN -> true
                LoginState.LOGGED_OUT -> false
            }
            if (loginState == LoginState.LOGGED_IN &&
                onboardingState == OnboardingStateUiModel.NOT_STARTED
            ) {
                onboardingState = OnboardingStateUiModel.DONE
                setOnboardingStateUseCase(OnboardingState.DONE)
            }
        }
    }

    // Turns a DONE onboarding back into NOT_STARTED in both the snapshot and storage. Other states
    // are left as they are.
    private suspend fun shouldShowOnboardingScreen() {
        if (onboardingState == OnboardingStateUiModel.DONE) {
            // Reset the onboarding state to not started.
            onboardingState = OnboardingStateUiModel.NOT_STARTED
            setOnboardingStateUseCase(OnboardingState.NOT_STARTED)
        }
    }

    // TAG marks general and AppsFlyer logs, and TAG_DEEP_LINK groups all redirection logs under
    // one tag.
    companion object {
        private const val TAG = "SplashScreenViewModelImpl"
        private const val TAG_DEEP_LINK = "DeepLinkRedirection"
    }
}
