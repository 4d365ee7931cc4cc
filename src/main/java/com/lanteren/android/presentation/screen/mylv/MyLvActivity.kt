/*
 * Shows one of two screens in a single activity, depending on whether the user is logged in. The
 * activity-scoped authentication view model emits a login state, and each change recomposes the
 * content. When the user is logged in, the view shows the MyLv screen. Otherwise it shows the
 * welcome screen, which sends login and registration to AuthenticationActivity and runs Google
 * sign-in through the social login view model. Every path leaves with MY_LV as the tracking
 * origin, or falls back to it when none is given.
 */
package com.lanteren.android.presentation.screen.mylv

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModelImpl
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposable
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.mylv.components.MyLvComposable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

@AndroidEntryPoint
class MyLvActivity : Hilt_MyLvActivity() {

	/**
	 * Scoped to this activity, so the login state it exposes survives configuration changes; its
	 * state decides which branch the content composes.
	 */
	val authenticationViewModel: AuthenticationViewModel by viewModels<AuthenticationViewModelImpl>()
	private val welcomeViewModel: WelcomeViewModel by viewModels<WelcomeViewModelImpl>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Both system bars use transparent scrims for light and dark themes, so the content draws
		// behind them.
		enableEdgeToEdge(
			statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
			navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
		)
		setContent {
			LVAppDalteTiaTheme {
				val context = LocalContext.current
				val loginState by authenticationViewModel.listenLoginState.collectAsState()

				// When login state flips, Compose drops the old branch and its effects and
				// composes the other branch.
				when (loginState.isLoggedIn) {
					true -> {
						val myLvViewModel: MyLvViewModel = hiltViewModel<MyLvViewModelImpl>()
						MyLvComposable(
							viewModel = myLvViewModel,
							isUserEligibleForPass = myLvViewModel.viewState.collectAsState().value.isEligibleForPass,
							onBackPressed = ::finish,
						)
					}

					false -> {
						val socialLoginViewModel: SocialLoginViewModelImpl = hiltViewModel<SocialLoginViewModelImpl>()
						val socialLoginViewState by socialLoginViewModel.viewState.collectAsState()
						val welcomeViewState by welcomeViewModel.viewState.collectAsState()

						// A social login without an account continues to registration
						LaunchedEffect(Unit) {
							// collectLatest cancels a still-running handler when a new event
							// arrives; the collection stops when this branch leaves composition.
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

						// This local shadows the activity field of the same name within this
						// branch; the welcome screen receives this local.
						val authenticationViewModel: AuthenticationViewModel = hiltViewModel<AuthenticationViewModelImpl>()

						WelcomeComposable(
							viewModel = authenticationViewModel,
							viewState = welcomeViewState.copy(loginContext = LoginContext.DEFAULT),
							socialLoginViewState = socialLoginViewState,
							onLoginClicked = {
								startActivity(AuthenticationActivity.createIntent(context, AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE, LoginContext.DEFAULT, TrackingAuthOrigin.MY_LV))
							},
							onRegisterClicked = {
								startActivity(AuthenticationActivity.createIntent(context, AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE, LoginContext.DEFAULT, TrackingAuthOrigin.MY_LV))
							},
							onGoogleClick = {
								socialLoginViewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.MY_LV)
							},
							onBackClick = ::finish,
							onConnectedObjectClick = MyLvNavigationAction(this@MyLvActivity, context, 0),
							onManageSettingsClicked = MyLvNavigationAction(this@MyLvActivity, context, 1),
							sheetTypeFlow = socialLoginViewModel.bottomSheetAction.filterNotNull(),
							notificationFlow = socialLoginViewModel.notification,
						)
					}
				}
			}
		}
	}

	companion object
}
