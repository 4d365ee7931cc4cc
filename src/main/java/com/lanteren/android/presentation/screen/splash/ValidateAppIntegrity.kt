/*
 * Decides which screen the splash routes to and publishes that choice on the view model's
 * actionState. After preparing the startup configuration, it either applies an automated test
 * config and stops, or runs an ordered chain of rules in which the first non-null
 * SplashScreenAction wins. Later rules depend on earlier ones: the version checks read configs
 * cached after the fetch rule has run. The chosen action then controls an optional avatar preload
 * and deep-link storage before it is emitted.
 */
package com.lanteren.android.presentation.screen.splash

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * prepares initial configs and validates app access before routing.
 */
internal suspend fun CoroutineScope.validateAppIntegrity(
    viewModel: SplashScreenViewModelImpl,
    origin: String,
    automatedTestConfig: AutomatedTestConfig?,
) {
    viewModel.prepareStartupConfiguration(origin)

    if (automatedTestConfig != null) {
        // Returning here skips the rule chain, so actionState is not updated on this path.
        viewModel.applyAutomatedTestConfigThenRestartApp(automatedTestConfig)
        return
    }

    // Runs before any rule, so every rule sees the saved cookie already applied.
    viewModel.applySavedSecurityCookieUseCase.run()

    val action = runChainedRules(
        {
            // On a rooted device or an emulator, the chain stops with Idle, so no routing screen
            // is chosen.
            if (CommonUtils.isRooted() || CommonUtils.isEmulator()) {
                SplashScreenAction.Idle
            } else {
                null
            }
        },
        { viewModel.shouldShowDispatchCountryScreenOrNull() },
        { viewModel.shouldFetchConfigsVersionOrNull() },
        { viewModel.fetchAppLinkExclusions() },
        {
            // Reads the configs cached by the earlier fetch rule, so this rule must stay after it.
            val configs = viewModel.requireCachedConfigsVersionUseCase.getConfigsVersion()

            when {
                // Example: SDK_INT 26 with androidMinOsAuthorizedVersion 28 gives
                // ForceUpdateOsVersion, and the app version check is never reached.
                Build.VERSION.SDK_INT < configs.androidMinOsAuthorizedVersion -> {
                    SplashScreenAction.ForceUpdateOsVersion
                }

                // 603 is the installed app's version code
                603 < configs.lastAuthorizedVersionCode -> {
                    SplashScreenAction.ForceUpdateAppVersion
                }

                else -> null
            }
        },
        { viewModel.shouldSyncConfigsWithRevisionsOrNull(viewModel.requireCachedConfigsVersionUseCase.getConfigsVersion()) },
        {
            // Side-effect-only rule: it always returns null, so the chain goes on to the
            // maintenance check.
            viewModel.showSecurityBreachNoticeIfNeeded()
            null
        },
        { viewModel.shouldShowMaintenanceScreenOrNull() },
        { viewModel.shouldShowOnboardingScreenOrNull() },
        {
            if (viewModel.needShowPrivacyConsentUseCase.shouldShowConsentBanner()) {
                SplashScreenAction.GoPrivacyPolicy(viewModel.pendingDeepLink)
            } else {
                null
            }
        },
        { SplashScreenAction.GoMain(viewModel.pendingDeepLink) },
    )

    // The preload only starts when the chosen action is neither DispatchPage nor RetryPopup, and
    // it runs in the view model's scope rather than this one.
    if (action !in listOf(SplashScreenAction.DispatchPage, SplashScreenAction.RetryPopup)) {
        if (viewModel.isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.FEED_V3)) {
            viewModel.viewModelScope.launch { viewModel.launchAvatarsPreloadIfNeeded() }
        }
    }

    viewModel.handleDeepLinkStorageForNextLaunch(action)

    // reset to Idle first so that an unchanged action is still emitted
    viewModel.actionState.value = SplashScreenAction.Idle
    // A collector that sees Idle and then the same action as before still receives the action
    // again.
    viewModel.actionState.value = action
}

/** Runs [rules] in order and returns the first non-null action. */
private suspend fun runChainedRules(vararg rules: suspend () -> SplashScreenAction?): SplashScreenAction {
    for (rule in rules) {
        // Stops at the first rule that returns a non-null action, so rule order sets priority.
        rule()?.let { return it }
    }
    // Only reached when every rule returns null, which the chain above cannot produce because its
    // final GoMain rule always returns an action.
    error("No splash rule produced an action")
}
