/*
 * Registers the onboarding destinations on a NavGraphBuilder. Each destination wires one screen
 * composable to view models and callbacks passed into the constructor. Most steps first run
 * StepSystemBars to set the status-bar icons and, on the start, permission, icons and transition
 * steps, to block back. Moving between steps goes through the shared navController. The privacy
 * screens share one PrivacyViewModel and one bottom sheet state, so choices made on one privacy
 * screen are visible on the others.
 */
package com.lanteren.android.presentation.screen.onboarding

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import kotlinx.coroutines.flow.filterNotNull
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposable
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingGeolocation
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIcons
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingNotifications
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingStartNowComposable
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingTransition
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingTrackingUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.android.presentation.screen.options.accessibility.AccessibilityPreferencesViewModelImpl
import com.lanteren.android.presentation.screen.options.accessibility.components.AccessibilityPreferencesComposable
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.android.presentation.screen.privacy.components.PiplCbdtComposable
import com.lanteren.android.presentation.screen.privacy.components.PrivacyComposable
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceComposable

/**
 * Implements Function1 over NavGraphBuilder so an instance can be handed to navigation setup as
 * the graph-building function. Apart from the constructor references it holds no state of its own.
 */
internal class OnboardingNavGraphBuilder(
    private val setSystemColor: (SystemIcons, SystemIcons) -> Unit,
    private val onLoginClick: (String) -> Unit,
    private val onRegisterClick: (String) -> Unit,
    private val onboardingViewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val uiState: State<OnboardingViewState>,
    private val socialLoginViewModel: SocialLoginViewModel,
    private val context: Context,
    private val welcomeViewState: State<WelcomeViewState>,
    private val socialLoginViewState: State<SocialLoginViewState>,
    private val setOnboardingState: (OnboardingStateUiModel) -> Unit,
    private val privacyViewModel: PrivacyViewModel,
    private val onOpenPrivacyPolicy: () -> Unit,
    private val onBottomSheetButtonAction: () -> Unit,
    private val onCloseActivity: () -> Unit,
    private val piplDeeplinkClicked: (String) -> Unit,
    private val bottomSheetState: LVModalBottomSheetState,
    private val onNotificationAuthorisationClick: () -> Unit,
    private val onLocationAuthorisationClick: () -> Unit,
    private val getCurrentAppIcon: () -> IconLauncherType,
    private val onUpdateLauncherIcon: (IconLauncherType) -> Unit,
    private val finishOnboarding: () -> Unit,
    private val onAccessibilityStatementClick: () -> Unit,
) : Function1<NavGraphBuilder, Unit> {
    /** A step's status-bar icons, set once as it shows, and its back blocked where the step allows none. */
    @Composable
    private fun StepSystemBars(icons: SystemIcons, backBlocked: Boolean = false) {
        // Both system-icon arguments get the same value. The Unit key runs this only when the step
        // enters composition, so recomposition does not set the colors again.
        LaunchedEffect(Unit) { setSystemColor(icons, icons) }
        // The flag is fixed per destination, so DisabledBackPress is either always in or always
        // out of that step's composition.
        if (backBlocked) DisabledBackPress()
    }

    /**
     * Each destination reads uiState, welcomeViewState and socialLoginViewState through .value
     * inside its composable lambda, so values are read at composition time and recomposition picks
     * up changes.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<OnboardingRoutes.Login> {
            // Keyed on Unit, so the screen is tracked once per entry and not on recomposition.
            LaunchedEffect(Unit) {
                onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.AuthenticationScreen)
            }
            // The guest path records its tracking event before finishOnboarding, so the event is
            // sent while onboarding is still active. filterNotNull keeps null bottom-sheet actions
            // from reaching the screen.
            WelcomeComposable(
                viewState = welcomeViewState.value,
                socialLoginViewState = socialLoginViewState.value,
                onLoginClicked = onLoginClick,
                onRegisterClicked = onRegisterClick,
                onGoogleClick = {
                    socialLoginViewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.ONBOARDING)
                },
                onBackClick = onCloseActivity,
                onGuestClick = {
                    onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.GuestClickEvent)
                    finishOnboarding()
                },
                sheetTypeFlow = socialLoginViewModel.bottomSheetAction.filterNotNull(),
                notificationFlow = socialLoginViewModel.notification,
            )
        }
        // The start button goes on to the first permission step that the onboarding state asks
        // for.
        builder.composable<OnboardingRoutes.StartNow> {
            StepSystemBars(SystemIcons.LIGHT, backBlocked = true)
            // onAuthorizationClick reads uiState.value when the button is tapped, not at
            // composition, so the next step is chosen from the latest onboarding state. Tracking
            // is passed as lambdas, so the screen decides when to fire them.
            OnboardingStartNowComposable(
                viewState = uiState.value,
                trackScreen = { onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.StartScreen) },
                onAuthorizationClick = {
                    onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.StartClickEvent)
                    navController.navigate(resolveStartScreen(uiState.value))
                },
                setOnboardingState = setOnboardingState,
            )
        }
        // Back here and on the privacy and CBT screens pops the onboarding back stack, or leaves
        // the activity when nothing is left. Once the consents are saved, onboarding goes on to
        // its login step.
        builder.composable<OnboardingRoutes.PrivacyPreCompliance> {
            StepSystemBars(SystemIcons.DARK)
            // Personalising pushes Privacy on top of this screen, so back from Privacy returns
            // here. onCloseScreen builds a new OnboardingPrivacyAction with selector 0 on each
            // call, the same one that closing the Privacy bottom sheet uses.
            PrivacyPreComplianceComposable(
                viewModel = privacyViewModel,
                hideTopBar = false,
                onBackPressed = { if (!navController.popBackStack()) onCloseActivity() },
                onOpenPrivacyPolicy = onOpenPrivacyPolicy,
                onPersonalizeTrackers = { navController.navigate(OnboardingRoutes.Privacy) },
                onCloseScreen = { OnboardingPrivacyAction(bottomSheetState, privacyViewModel, navController, 0).invoke() },
            )
        }
        builder.composable<OnboardingRoutes.PiplCbt> {
            StepSystemBars(SystemIcons.DARK)
            // Arguments are positional, so their order must match the composable's parameters. The
            // first callback asks the view model to record the PIPL agreement before popping back
            // to the previous step.
            PiplCbdtComposable(
                {
                    privacyViewModel.agreePiplCbdt()
                    navController.popBackStack()
                },
                onBottomSheetButtonAction,
                piplDeeplinkClicked,
            )
        }
        builder.composable<OnboardingRoutes.Privacy> {
            StepSystemBars(SystemIcons.DARK)
            // collectAsState subscribes to the view model's state only while this destination is
            // composed. Reading through the delegate makes both flags below recompose the screen
            // when they change.
            val privacyViewState by privacyViewModel.viewState.collectAsState()
            PrivacyComposable(
                viewModel = privacyViewModel,
                isPiplCbdtAccepted = privacyViewState.isPiplCbdtAccepted,
                isAppsFlyerEnabled = privacyViewState.isAppsFlyerEnabled,
                bottomSheetState = bottomSheetState,
                openPrivacyPolicy = onOpenPrivacyPolicy,
                onBackPressed = { if (!navController.popBackStack()) onCloseActivity() },
                onCloseBottomSheet = { OnboardingPrivacyAction(bottomSheetState, privacyViewModel, navController, 0).invoke() },
            )
        }
        builder.composable<OnboardingRoutes.Notifications> {
            StepSystemBars(SystemIcons.LIGHT, backBlocked = true)
            // Tapping the button runs the activity-level notification callback. setOnboardingState
            // lets the screen write its outcome back into the shared onboarding state.
            OnboardingNotifications(
                viewState = uiState.value,
                trackScreen = { onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.NotificationScreen) },
                onNotificationAuthorisationClick = onNotificationAuthorisationClick,
                setOnboardingState = setOnboardingState,
            )
        }
        builder.composable<OnboardingRoutes.Geolocation> {
            StepSystemBars(SystemIcons.LIGHT, backBlocked = true)
            // The geolocation step works like the notification step. It has its own tracking event
            // and its own location permission callback.
            OnboardingGeolocation(
                viewState = uiState.value,
                trackScreen = { onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.GeolocationScreen) },
                onLocationAuthorisationClick = onLocationAuthorisationClick,
                setOnboardingState = setOnboardingState,
            )
        }
        builder.composable<OnboardingRoutes.Icons> {
            StepSystemBars(SystemIcons.DARK, backBlocked = true)
            // getCurrentAppIcon is passed as a function, so the current launcher icon is read when
            // the screen asks for it. trackContinue wraps the chosen icon id in the confirm event
            // before it is tracked.
            OnboardingIcons(
                viewState = uiState.value,
                getCurrentAppIcon = getCurrentAppIcon,
                trackScreen = { onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.IconsScreen) },
                trackContinue = { iconId ->
                    onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.IconsConfirmClickEvent(iconId))
                },
                onUpdateLauncherIcon = onUpdateLauncherIcon,
                setOnboardingState = setOnboardingState,
                finishOnboarding = finishOnboarding,
            )
        }
        builder.composable<OnboardingRoutes.Transition> {
            StepSystemBars(SystemIcons.LIGHT, backBlocked = true)
            // Back is blocked here, so finishOnboarding is the only exit this destination wires
            // up.
            OnboardingTransition(quitOnboarding = finishOnboarding)
        }
        builder.composable<OnboardingRoutes.Accessibility> {
            StepSystemBars(SystemIcons.DARK)
            // hiltViewModel resolves the view model from this destination's back stack entry. Each
            // fresh entry gets its own instance, unlike the privacy view model, which all privacy
            // screens share. Back only pops and does not fall back to closing the activity.
            AccessibilityPreferencesComposable(
                viewModel = hiltViewModel<AccessibilityPreferencesViewModelImpl>(),
                onStatementClick = onAccessibilityStatementClick,
                onBackPressed = { navController.popBackStack() },
            )
        }
    }
}
