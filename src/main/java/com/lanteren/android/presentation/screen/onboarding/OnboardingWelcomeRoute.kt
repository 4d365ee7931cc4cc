/*
 * Shows the welcome step of onboarding, combining the onboarding view model with social login.
 * invoke starts launchBlock once and reads the welcome and social login states. It turns the view
 * models, navigation controller and context into remembered callbacks for WelcomeComposable. The
 * social model's notification flow is passed through as-is and is not collected here.
 */
package com.lanteren.android.presentation.screen.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposable
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Content of the welcome destination in the onboarding navigation graph.
 *
 * Runs [launchBlock] once, remembers the screen callbacks and shows
 * [WelcomeComposable].
 */
internal class OnboardingWelcomeRoute(
    private val launchBlock: suspend CoroutineScope.() -> Unit,
    private val onFirstAction: (Any?) -> Unit,
    private val onSecondAction: (Any?) -> Unit,
    private val model: OnboardingViewModel,
    private val controller: NavHostController,
    private val state: State<*>,
    private val socialModel: SocialLoginViewModel,
    private val context: Context,
    private val welcomeState: State<WelcomeViewState>,
    private val socialState: State<SocialLoginViewState>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // launchBlock is a suspend extension on CoroutineScope, so it runs in the effect's
        // coroutine and is cancelled when the destination leaves composition.
        LaunchedEffect(Unit) { launchBlock() }
        // Both states are read in composition, so a change in either one recomposes the screen.
        val welcomeModel: WelcomeViewState = welcomeState.value
        val socialAuthModel: SocialLoginViewState = socialState.value
        // The two constructor callbacks are handed over unwrapped, since they stay fixed for the
        // life of this route object and need no remember.
        val callback: (Any?) -> Unit = onFirstAction
        val callback2: (Any?) -> Unit = onSecondAction
        // Keyed on all three of its arguments, so the action is rebuilt if the model, controller
        // or state object changes.
        val callback3: () -> Unit =
            remember(model, controller, state) {
                OnboardingTrackClickAction(model, controller, state, 0)
            }
        val callback4: () -> Unit = remember(model) { OnboardingScreenTrackAction(model, 0) }
        val callback5: () -> Unit =
            remember(socialModel, context) { OnboardingSocialLoginAction(socialModel, context, 0) }
        // Same action type as callback5 but with index 1 instead of 0, so the success and error
        // slots each get their own instance.
        val callback6: () -> Unit =
            remember(socialModel, context) {
                OnboardingSocialLoginAction(socialModel, context, 1)
            }
        val callback7: (Any?) -> Unit =
            remember(socialModel) { SocialLoginTrackingAction(socialModel, 0) }
        val notification: Flow<NotificationUiModel> = socialModel.notification
        // Keyed only on controller, since that is the navigator's sole input.
        val callback8: () -> Unit = remember(controller) { MyInformationNavigator(controller, 4) }
        WelcomeComposable(
            welcomeModel = welcomeModel,
            socialAuthModel = socialAuthModel,
            onTermsClick = callback,
            onPrivacyPolicyClick = callback2,
            onSoundChange = callback3,
            onLoginClick = callback4,
            onFacebookLoginSuccess = callback5,
            onFacebookLoginError = callback6,
            onGoogleLoginError = callback7,
            notification = notification,
            openExternalUrl = callback8,
        )
    }
}
