/*
 * Hosts the onboarding navigation graph. It collects the onboarding and social-login view-model
 * flows as Compose State and passes them, with the caller's callbacks, to
 * OnboardingNavGraphBuilder inside a NavHost that opens on the given start route and slides
 * screens on exit and pop-enter. resolveStartScreen chooses that start route from the onboarding
 * steps, and DisabledBackPress lets a screen swallow the system back press.
 */
package com.lanteren.android.presentation.screen.onboarding

import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingAssetType
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel

/**
 * While in composition, registers an always-enabled back handler with an empty body, so a back
 * press is consumed and does nothing.
 */
@Composable
internal fun DisabledBackPress() {
    BackHandler(true) {}
}

/**
 * Takes every view model and callback the onboarding screens need and forwards them unchanged to
 * the graph builder; it does no navigation of its own beyond hosting.
 */
@SuppressWarnings("LongParameterList", "LongMethod")
@Composable
fun OnboardingNavHost(
    navController: NavHostController,
    bottomSheetState: LVModalBottomSheetState,
    onboardingViewModel: OnboardingViewModel,
    privacyViewModel: PrivacyViewModel,
    socialLoginViewModel: SocialLoginViewModel,
    startScreen: OnboardingRoutes,
    onOpenPrivacyPolicy: () -> Unit,
    onBottomSheetButtonAction: () -> Unit,
    piplDeeplinkClicked: (String) -> Unit,
    onCloseActivity: () -> Unit,
    setOnboardingState: (OnboardingStateUiModel) -> Unit,
    onLoginClick: (String) -> Unit,
    onRegisterClick: (String) -> Unit,
    onLocationAuthorisationClick: () -> Unit,
    onNotificationAuthorisationClick: () -> Unit,
    getCurrentAppIcon: () -> IconLauncherType,
    onUpdateLauncherIcon: (IconLauncherType) -> Unit,
    finishOnboarding: () -> Unit,
    setSystemColor: (SystemIcons, SystemIcons) -> Unit,
    onAccessibilityStatementClick: () -> Unit
) {

    // The collected State holders are handed to the graph builder, which reads them itself
    val viewState = onboardingViewModel.viewState.collectAsState()
    // collectAsState returns the same remembered State object across recompositions, so these
    // holders stay stable as remember keys below.
    val welcomeViewState = onboardingViewModel.welcomeViewState.collectAsState()
    val socialLoginViewState = socialLoginViewModel.viewState.collectAsState()
    // The context is captured by the graph builder and is also a remember key, so a new context
    // rebuilds the graph.
    val context = LocalContext.current

    // Because the keys are the State holders rather than their values, a new emission does not
    // recreate the builder; only a change of key identity does.
    NavHost(
        navController = navController,
        startDestination = startScreen,
        exitTransition = { slideOutExitTransition() },
        popEnterTransition = { slideInPopEnterTransition() },
        builder = remember(
            setSystemColor,
            onLoginClick,
            onRegisterClick,
            onboardingViewModel,
            navController,
            viewState,
            socialLoginViewModel,
            context,
            welcomeViewState,
            socialLoginViewState,
            setOnboardingState,
            privacyViewModel,
            onOpenPrivacyPolicy,
            onBottomSheetButtonAction,
            onCloseActivity,
            piplDeeplinkClicked,
            bottomSheetState,
            onNotificationAuthorisationClick,
            onLocationAuthorisationClick,
            getCurrentAppIcon,
            onUpdateLauncherIcon,
            finishOnboarding,
            onAccessibilityStatementClick
        ) {
            // These arguments mirror the remember keys one for one. A value passed here but
            // missing from the keys would stay captured at its first value.
            OnboardingNavGraphBuilder(
                setSystemColor,
                onLoginClick,
                onRegisterClick,
                onboardingViewModel,
                navController,
                viewState,
                socialLoginViewModel,
                context,
                welcomeViewState,
                socialLoginViewState,
                setOnboardingState,
                privacyViewModel,
                onOpenPrivacyPolicy,
                onBottomSheetButtonAction,
                onCloseActivity,
                piplDeeplinkClicked,
                bottomSheetState,
                onNotificationAuthorisationClick,
                onLocationAuthorisationClick,
                getCurrentAppIcon,
                onUpdateLauncherIcon,
                finishOnboarding,
                onAccessibilityStatementClick
            )
        }
    )
}

/**
 * Returns Notifications when the steps contain NOTIFICATIONS, otherwise Geolocation. For example,
 * an empty step list gives Geolocation; it does not check whether a location step is present.
 */
fun resolveStartScreen(viewState: OnboardingViewState): OnboardingRoutes {
    // apply is inline, so the return inside it exits resolveStartScreen directly.
    viewState.onboardingSteps.apply {
        if (contains(OnboardingAssetType.NOTIFICATIONS).not()) {
            return OnboardingRoutes.Geolocation
        }
    }
    return OnboardingRoutes.Notifications
}
