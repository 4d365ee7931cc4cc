/*
 * Shows the welcome screen for signed-out users, drawn in Compose inside a fragment, with entry
 * points to login, registration, Google sign-in, guest mode and a connectivity page. Three view
 * models feed it. The authentication model records tracking events. The welcome model supplies
 * screen state and the native login and register flags. The social login model supplies sign-in
 * state, one-off events and bottom-sheet actions. Screen changes go through the injected router,
 * or finish the host activity.
 */
package com.lanteren.android.presentation.screen.authentication.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposable
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations
import com.lanteren.android.presentation.screen.mylv.toIntent
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * Can be hosted by MainActivity or by the authentication flow, and it checks at runtime which host
 * it has.
 */
@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment() {

    /**
     * Set by Hilt injection, so it must not be read before injection, or lateinit throws.
     */
    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    /**
     * Each delegate creates its view model lazily on first access, scoped to this fragment, and
     * exposes only the interface type.
     */
    private val authenticationViewModel: AuthenticationViewModel by viewModels<AuthenticationViewModelImpl>()
    private val viewModel: WelcomeViewModel by viewModels<WelcomeViewModelImpl>()
    private val socialLoginViewModel: SocialLoginViewModel by viewModels<SocialLoginViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate rather than onCreateView, so returning from the back stack with a
        // rebuilt view does not record the screen again.
        authenticationViewModel.trackAuthentication(AuthenticationTrackingUiModel.NotLoggedScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // True only when the host is MainActivity, meaning the screen was opened from home rather
        // than from the authentication flow.
        val isFromHome = requireActivity() is MainActivity

        // Define the system bars config and pass it to [SystemBarsHandling].
        SystemBarsHandling(
            fragment = this,
            systemBarsConfig =
                SystemBarsHandling.SystemBarsConfig(
                    statusBarIcons = when (isFromHome) {
                        // For example, hosted in MainActivity gives LIGHT status-bar icons, and
                        // any other host gives DARK.
                        true -> SystemIcons.LIGHT
                        else -> SystemIcons.DARK
                    },
                ),
        )

        BottomBarHandling(
            fragment = this,
            bottomBarConfig = BottomBarHandling.BottomBarConfig.VISIBLE_WITH_ANIM,
        )

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not only when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    // Each new state from either view model recomposes WelcomeComposable with the
                    // latest values.
                    val viewState = viewModel.viewState.collectAsState()
                    val socialState = socialLoginViewModel.viewState.collectAsState()

                    // A Unit key makes the effect start once per composition and stop with it.
                    // collectLatest cancels a handler still running when a newer event arrives.
                    LaunchedEffect(Unit) {
                        socialLoginViewModel.navToSocialRegisterEvent.collectLatest { socialData ->
                            if (socialData == null) return@collectLatest
                            // If the fragment is detached, the event is dropped and nothing is
                            // shown.
                            activity?.let {
                                authenticationActivityRouter.showSocialRegister(
                                    activity = it,
                                    email = socialData.email,
                                    firstName = socialData.firstName,
                                    lastName = socialData.lastName,
                                    identityToken = socialData.identityToken,
                                    rawNonce = socialData.rawNonce,
                                    origin = socialData.origin,
                                    entryPoint = socialData.entryPoint,
                                )
                            }
                        }
                    }

                    LaunchedEffect(Unit) {
                        socialLoginViewModel.loginSuccessEvent.collectLatest {
                            (activity as? AuthenticationActivity)?.handleLoginState(LoginState.LOGGED_IN)
                            activity?.finish()
                        }
                    }

                    // The exit icon is shown only when the EXIT_ICON argument is true, and it
                    // defaults to false when no arguments were set. Guest and back clicks both
                    // just finish the host.
                    WelcomeComposable(
                        viewModel = authenticationViewModel,
                        viewState = viewState.value,
                        socialLoginViewState = socialState.value,
                        showBackHandler = arguments?.getBoolean("EXIT_ICON") ?: false,
                        onLoginClicked = this@WelcomeFragment::navigateToLogin,
                        onRegisterClicked = this@WelcomeFragment::navigateToRegister,
                        onConnectedObjectClick = this@WelcomeFragment::onConnectivityCardClicked,
                        onGoogleClick = {
                            socialLoginViewModel.onContinueWithGoogleClicked(requireActivity(), false, TrackingAuthOrigin.ONBOARDING)
                        },
                        onGuestClick = { activity?.finish() },
                        onBackClick = { activity?.finish() },
                        sheetTypeFlow = socialLoginViewModel.bottomSheetAction.filterNotNull(),
                        notificationFlow = socialLoginViewModel.notification,
                    )
                }
            }
        }
    }

    // The text passed by the composable is not needed to navigate.
    @Suppress("UNUSED_PARAMETER")
    private fun navigateToLogin(value: String) {
        // When detached, neither the tracking event nor navigation happens.
        activity?.let { activity ->
            authenticationViewModel.trackAuthentication(AuthenticationTrackingUiModel.LoginInClickEvent())
            if (viewModel.isNativeLoginEnabled()) {
                // The welcome view model's flag chooses between the native login screen and the
                // other login screen.
                authenticationActivityRouter.showNativeLogin(activity)
            } else {
                authenticationActivityRouter.showLogin(activity)
            }
        }
    }

    // The text passed by the composable is not needed to navigate.
    @Suppress("UNUSED_PARAMETER")
    private fun navigateToRegister(value: String) {
        // Unlike navigateToLogin, this throws IllegalStateException if the fragment is not
        // attached.
        val activity = requireActivity()
        authenticationViewModel.trackAuthentication(AuthenticationTrackingUiModel.RegisterClickEvent())
        // The two flags are passed by position: the Kisa flag first, then the general
        // native-register flag.
        authenticationActivityRouter.showRegister(
            activity,
            viewModel.isNativeRegisterKisaEnabled(),
            viewModel.isNativeRegisterEnabled(),
            trackingOrigin = TrackingAuthOrigin.ONBOARDING,
        )
    }

    private fun onConnectivityCardClicked() {
        // Tracked before the attachment check, so the event is recorded even when no page can be
        // opened.
        authenticationViewModel.trackAuthentication(AuthenticationTrackingUiModel.OpenConnectivityFromWelcomePageEvent)
        activity?.let { activity ->
            MyLvDestinations.ToConnectivityPage.toIntent(activity).startIntentActivity(activity)
        }
    }

    companion object {
        /**
         * Uses the simple class name as the fragment tag.
         */
        val TAG: String = WelcomeFragment::class.java.simpleName

        /**
         * Packs the four options into the argument bundle. Only EXIT_ICON is read back in this
         * class.
         */
        fun newInstance(
            loginContext: LoginContext,
            hasConnectedObjectLink: Boolean,
            hasManagedSettingsLink: Boolean,
            isExitVisible: Boolean,
        ) = WelcomeFragment().apply {
            arguments = Bundle().apply {
                // LoginContext is stored with putSerializable, so it must be Serializable to be
                // saved with the fragment's state.
                putSerializable("LOGIN_CONTEXT", loginContext)
                putBoolean("CONNECTED_OBJECT_LINK", hasConnectedObjectLink)
                putBoolean("MANAGED_SETTINGS_LINK", hasManagedSettingsLink)
                putBoolean("EXIT_ICON", isExitVisible)
            }
        }
    }
}
