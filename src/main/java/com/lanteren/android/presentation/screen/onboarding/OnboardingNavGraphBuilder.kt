package com.lanteren.android.presentation.screen.onboarding

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel

/**
 * Registers every onboarding destination on the host graph; the screens themselves hold no
 * navigation logic and report out only through the injected callbacks.
 */
internal class OnboardingNavGraphBuilder(
    private val onboardingContent: (Bundle?, Function0<Unit>) -> Unit,
    private val onNavigate: (OnboardingRoutes) -> Unit,
    private val onRouteSelected: (String?) -> Unit,
    private val onboardingViewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val uiState: State<OnboardingUiState>,
    private val socialLoginViewModel: SocialLoginViewModel,
    private val context: Context,
    private val loadingState: State<Boolean>,
    private val errorState: State<Throwable?>,
    private val onStart: (LoginProcess) -> Unit,
    private val privacyViewModel: PrivacyViewModel,
    private val onPrivacyAccept: () -> Unit,
    private val onPrivacyDecline: () -> Unit,
    private val onCbtAccept: () -> Unit,
    private val onCbtResult: (Boolean) -> Unit,
    private val bottomSheetState: LVModalBottomSheetState,
    private val onNotificationsDone: () -> Unit,
    private val onGeolocationDone: () -> Unit,
    private val onIconsDone: () -> Unit,
    private val onIconSelected: (String) -> Unit,
    private val onTransitionDone: () -> Unit,
    private val onAccessibilityDone: () -> Unit,
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Each destination reads uiState, loadingState and errorState through .value inside its
     * composable lambda, so values are read at composition time and recomposition picks up
     * changes.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<OnboardingRoutes.Login> {
            // The same onRouteSelected callback arrives here as onIconSelected and on the Icons
            // screen as onSkip, so both screens report through one handler.
            OnboardingRoute(
                onboardingViewModel = onboardingViewModel,
                onIconSelected = onRouteSelected,
                onStartNow = { onNavigate(OnboardingRoutes.StartNow) },
                onNavigateTo = onNavigate,
                onNavigateToLanding = navController::navigateToLandingFromOnboarding,
                isInOnboarding = true,
                currentScreenRoute = uiState.value.screenRoute,
                socialLoginViewModel = socialLoginViewModel,
                context = context,
                isLoading = loadingState.value,
                loginError = errorState.value,
                onAlternativeSessionFlowStarted = {},
                onAlternativeSessionFlowEnded = {},
                content = onboardingContent,
            )
        }
        // Back here and on the privacy, CBT and accessibility screens pops the onboarding back
        // stack, while login leaves onboarding through navigateToLandingFromOnboarding.
        builder.composable<OnboardingRoutes.StartNow> {
            StartNowRoute(
                onboardingViewModel = onboardingViewModel,
                onNavigateBack = navController::popOnboardingBackStack,
                currentScreenRoute = uiState.value.screenRoute,
                onStart = onStart,
                content = onboardingContent,
            )
        }
        // Decline is wired only on the pre-compliance screen; the full privacy screen below offers
        // accept or back, both sharing onPrivacyAccept.
        builder.composable<OnboardingRoutes.PrivacyPreCompliance> {
            PrivacyPreComplianceRoute(
                privacyViewModel = privacyViewModel,
                onAccept = onPrivacyAccept,
                onNavigateBack = navController::popOnboardingBackStack,
                onDecline = onPrivacyDecline,
                content = onboardingContent,
            )
        }
        // onCbtResult receives the Boolean outcome, separately from the plain accept callback.
        builder.composable<OnboardingRoutes.PiplCbt> {
            PiplCbtRoute(
                privacyViewModel = privacyViewModel,
                onNavigateBack = navController::popOnboardingBackStack,
                onAccept = onCbtAccept,
                onCbtResult = onCbtResult,
                content = onboardingContent,
            )
        }
        // Only Privacy and Accessibility set custom page transitions; the other destinations keep
        // the host defaults.
        builder.composable<OnboardingRoutes.Privacy>(
            enterTransition = { this.onboardingPageEnterTransition() },
            exitTransition = { this.onboardingPageExitTransition() },
            popEnterTransition = { this.onboardingPagePopEnterTransition() },
            popExitTransition = { this.onboardingPagePopExitTransition() },
        ) {
            PrivacyRoute(
                privacyViewModel = privacyViewModel,
                bottomSheetState = bottomSheetState,
                onNavigateBack = navController::popOnboardingBackStack,
                onAccept = onPrivacyAccept,
                content = onboardingContent,
            )
        }
        // Notifications, Geolocation and Icons share onStart with StartNow, so any of them can
        // start the same login process.
        builder.composable<OnboardingRoutes.Notifications> {
            NotificationsRoute(
                onboardingViewModel = onboardingViewModel,
                onDone = onNotificationsDone,
                onStart = onStart,
                currentScreenRoute = uiState.value.screenRoute,
                content = onboardingContent,
            )
        }
        builder.composable<OnboardingRoutes.Geolocation> {
            GeolocationRoute(
                onboardingViewModel = onboardingViewModel,
                onDone = onGeolocationDone,
                onStart = onStart,
                currentScreenRoute = uiState.value.screenRoute,
                content = onboardingContent,
            )
        }
        builder.composable<OnboardingRoutes.Icons> {
            // Icons gets onTransitionDone as well as onDone, so it can finish through the same
            // path as the Transition screen.
            IconsRoute(
                onboardingViewModel = onboardingViewModel,
                onDone = onIconsDone,
                onSkip = onIconSelected,
                onStart = onStart,
                onTransitionDone = onTransitionDone,
                currentScreenRoute = uiState.value.screenRoute,
                content = onboardingContent,
            )
        }
        builder.composable<OnboardingRoutes.Transition> {
            TransitionRoute(
                onDone = onTransitionDone,
                content = onboardingContent,
            )
        }
        // Accessibility has no counterpart in OnboardingRoutesName, so it cannot be chosen as a
        // start route from the launch intent and is reached only by navigating within the graph.
        builder.composable<OnboardingRoutes.Accessibility>(
            enterTransition = { this.onboardingPageEnterTransition() },
            exitTransition = { this.onboardingPageExitTransition() },
            popEnterTransition = { this.onboardingPagePopEnterTransition() },
            popExitTransition = { this.onboardingPagePopExitTransition() },
        ) {
            AccessibilityRoute(
                onBack = navController::popOnboardingBackStack,
                onDone = onAccessibilityDone,
                content = onboardingContent,
            )
        }
    }
}
