/*
 * Registers the MyLvRoute destination and picks its content from the login state of the passed-in
 * authentication view model. When logged in it shows the MyLv screen. Otherwise it shows the
 * welcome screen, whose buttons start AuthenticationActivity or MyLv destinations with the MY_LV
 * origin. Social sign-up events are collected in an effect and turned into a Google registration
 * intent, and the status bar icon colour on the shared MainNavigationState follows the branch
 * shown.
 */
package com.lanteren.android.presentation.screen.main.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposable
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.main.MainActivityRouter
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel
import com.lanteren.android.presentation.screen.mylv.MyLvViewModelImpl
import com.lanteren.android.presentation.screen.mylv.components.MyLvComposable
import com.lanteren.android.presentation.screen.mylv.toIntent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * The context starts activities, and the two passed-in view models come from outside this
 * destination, unlike those obtained with hiltViewModel inside it.
 */
fun NavGraphBuilder.myLvComposable(
    mainNavigationState: MainNavigationState,
    context: Context,
    authenticationViewModel: AuthenticationViewModel,
    welcomeViewModel: WelcomeViewModel,
    router: MainActivityRouter,
) {
    // Both lambdas return None and serve for push and pop alike, so entering or returning to this
    // destination is never animated.
    val enterAnimation: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        EnterTransition.None
    }
    val exitAnimation: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        ExitTransition.None
    }
    // MyLvRoute is a serializable object, so the destination is matched by type and carries no
    // arguments.
    composable<MyLvRoute>(
        enterTransition = enterAnimation,
        exitTransition = exitAnimation,
        popEnterTransition = enterAnimation,
        popExitTransition = exitAnimation,
    ) {
        // Reading the flow as Compose state makes the destination recompose and switch branches
        // whenever the login flag changes.
        val loginState by authenticationViewModel.listenLoginState.collectAsState()
        val isLoginState = loginState.isLoggedIn
        if (isLoginState) {
            mainNavigationState.updateStatusBarIconsColor(SystemIcons.DARK)
            // Inside a navigation destination, hiltViewModel scopes the view model to this back
            // stack entry, so it survives recomposition while the entry stays on the stack.
            val myLvViewModel: MyLvViewModel = hiltViewModel<MyLvViewModelImpl>()
            // Remembered so the same empty lambda is passed on every recomposition, which makes
            // back presses here do nothing.
            val noOpAction = remember {
                {}
            }
            MyLvComposable(
                viewModel = myLvViewModel,
                isUserEligibleForPass = myLvViewModel.viewState.collectAsState().value.isEligibleForPass,
                onBackPressed = noOpAction,
            )
        } else {
            mainNavigationState.updateStatusBarIconsColor(SystemIcons.LIGHT)
            val socialLoginViewModel = hiltViewModel<SocialLoginViewModelImpl>()
            val socialLoginState = socialLoginViewModel.viewState.collectAsState()
            val welcomeState = welcomeViewModel.viewState.collectAsState()
            // Keyed on Unit, the collection starts once when the logged-out branch enters
            // composition and is cancelled when that branch leaves it, such as after login.
            LaunchedEffect(Unit) {
                // collectLatest drops the handling of an earlier event when a newer one arrives.
                // Each event's profile and token fields are forwarded, and a null origin falls
                // back to MY_LV.
                socialLoginViewModel.navToSocialRegisterEvent.collectLatest {
                    context.startActivity(
                        AuthenticationActivity.createIntentWithExtras(
                            context = context,
                            route = AuthenticationActivity.Routes.GOOGLE_SIGN_IN_REGISTER,
                            email = it.email,
                            firstName = it.firstName,
                            lastName = it.lastName,
                            identityToken = it.identityToken,
                            rawNonce = it.rawNonce,
                            origin = it.origin ?: TrackingAuthOrigin.MY_LV,
                            entryPoint = it.entryPoint,
                        ),
                    )
                }
            }
            // A second, Hilt-scoped authentication view model drives the welcome UI and tracking,
            // while the injected one here serves only for the login state.
            val authViewModel = hiltViewModel<AuthenticationViewModelImpl>()
            // The copy forces LoginContext.DEFAULT, whatever context the welcome view model
            // currently holds.
            val authViewState = welcomeState.value.copy(
                loginContext = LoginContext.DEFAULT,
            )
            val socialLoginViewState = socialLoginState.value
            // Null sheet actions are removed later with filterNotNull, so the welcome screen only
            // receives real sheet types.
            val bottomSheetAction = socialLoginViewModel.bottomSheetAction
            val notification = socialLoginViewModel.notification
            // Login and register open AuthenticationActivity on the from-outside routes. The
            // connectivity and settings buttons first record a tracking event, then launch the
            // matching MyLv destination.
            WelcomeComposable(
                viewModel = authViewModel,
                viewState = authViewState,
                socialLoginViewState = socialLoginViewState,
                onLoginClicked = {
                    context.startActivity(AuthenticationActivity.createIntent(context, AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE, LoginContext.DEFAULT, TrackingAuthOrigin.MY_LV))
                },
                onRegisterClicked = {
                    context.startActivity(AuthenticationActivity.createIntent(context, AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE, LoginContext.DEFAULT, TrackingAuthOrigin.MY_LV))
                },
                onGoogleClick = {
                    socialLoginViewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.MY_LV)
                },
                onConnectedObjectClick = {
                    authViewModel.trackAuthentication(AuthenticationTrackingUiModel.OpenConnectivityFromWelcomePageEvent)
                    MyLvDestinations.ToConnectivityPage.toIntent(context).startIntentActivity(context)
                },
                onManageSettingsClicked = {
                    authViewModel.trackAuthentication(AuthenticationTrackingUiModel.ManageSettingsClickedEvent)
                    MyLvDestinations.ToOptionsPage.toIntent(context).startIntentActivity(context)
                },
                sheetTypeFlow = bottomSheetAction.filterNotNull(),
                notificationFlow = notification,
            )
        }
    }
}
