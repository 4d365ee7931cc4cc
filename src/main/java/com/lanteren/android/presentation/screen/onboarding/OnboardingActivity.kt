/*
 * Hosts the onboarding flow as a Compose navigation graph and carries out the side effects its
 * screens ask for: login or registration for a result, notification and location permission
 * requests, a launcher icon switch and the hand-off to the main screen. The onboarding view model
 * is shared between the nav host and the activity. The activity pushes routes into it through
 * redirectToScreen and setOnboardingState, and its authorizationResult flow drives the nav
 * controller. Permission answers arrive in onRequestPermissionsResult: notifications lead to
 * Geolocation, and location leads to Icons or Transition. Every way out sets the onboarding state
 * to DONE before starting MainActivity or restarting from SplashScreenActivity.
 */
package com.lanteren.android.presentation.screen.onboarding

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.extensions.getDeeplinkUri
import com.lanteren.android.presentation.extensions.setDataAndExtras
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl
import com.lanteren.android.presentation.screen.telnetix.TelneTixActivity
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingTrackingUiModel
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl
import com.lanteren.android.presentation.screen.splash.SplashScreenActivity
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.android.presentation.utils.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    /**
     * Used only by openPiplDeeplink.
     */
    @Inject
    internal lateinit var linkHandler: LinkHandler

    /**
     * Used only when the social login view model asks for social registration.
     */
    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    /**
     * Resolved once, on first read. With no intent data it is null and the nav host falls back to
     * the splash's start route, then StartNow. A hierarchical URI picks its route from the URI fragment, and a missing fragment
     * also gives null. Any other URI resolves from the view state current at that first read.
     */
    private val startScreenRouteLazy: Lazy<OnboardingRoutes?> = lazy {
        val data = intent.data ?: return@lazy null
        if (data.isHierarchical) parseOnboardingRoute(
            intent.data?.fragment ?: return@lazy null
        ) else resolveStartScreen(onboardingViewModel.viewState.value)
    }
    /**
     * Delegates to the lazy above, so the route is worked out on first read inside the
     * composition, after onCreate has made intent and the view model available.
     */
    private val onboardingStartScreenRoute: OnboardingRoutes? by startScreenRouteLazy

    /**
     * Asks the helper on every call instead of caching, so the icon screen reflects the last
     * onUpdateLauncherIcon.
     */
    private fun getCurrentIcon(): IconLauncherType =
        IconLauncherUpdateHelper.getCurrentIconLauncher(applicationContext, packageName, packageManager)

    /**
     * These view models are scoped to the activity, so they survive configuration changes, and the
     * same instances are handed to the nav host and used by the callbacks below.
     */
    private val privacyViewModelLazy = viewModels<PrivacyViewModelImpl>()
    private val privacyViewModel: PrivacyViewModelImpl by privacyViewModelLazy

    private val onboardingViewModelLazy = viewModels<OnboardingViewModelImpl>()
    private val onboardingViewModel: OnboardingViewModelImpl by onboardingViewModelLazy

    private val googleSignInViewModelLazy = viewModels<SocialLoginViewModelImpl>()
    private val googleSignInViewModel: SocialLoginViewModelImpl by googleSignInViewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent. It is also passed to the nav host as setSystemColor so screens
        // can apply it again.
        edgeToEdgeFullTransparency()

        setContent {
            LVAppDalteTiaTheme {
                OnboardingActivityComposable()
            }
        }
    }

    @Composable
    private fun OnboardingActivityComposable() {
        // Remembered across recompositions, so the back stack is kept while this composable stays
        // in composition.
        val navController = rememberNavController()
        val sheetState = rememberLVModalBottomSheetState()

        // Keyed on Unit, so the collector starts once when the composable enters composition and
        // is cancelled when it leaves. Each destination the view model emits is pushed onto the
        // back stack.
        LaunchedEffect(Unit) {
            onboardingViewModel.authorizationResult.collect { destination -> navController.navigate(destination) }
        }

        LaunchedEffect(Unit) {
            // collectLatest cancels an unfinished handler when a newer event arrives. Each event's
            // fields are forwarded unchanged, with this activity as the host for the social
            // register screen.
            googleSignInViewModel.navToSocialRegisterEvent.collectLatest {
                authenticationActivityRouter.showSocialRegister(
                    activity = this@OnboardingActivity,
                    email = it.email,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    identityToken = it.identityToken,
                    rawNonce = it.rawNonce,
                    origin = it.origin,
                    entryPoint = it.entryPoint,
                )
            }
        }

        // Registered during composition, as result launchers must be, and captured by the login
        // and register lambdas. Its callback alone picks the route after authentication.
        val authenticationLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result -> handleAuthResult(navController, result) }
        )
        // The start route is only read when the graph is first built, and startScreenRouteLazy
        // resolves once, so later intent changes do not move the start screen.
        OnboardingNavHost(
            navController = navController,
            bottomSheetState = sheetState,
            onboardingViewModel = onboardingViewModel,
            privacyViewModel = privacyViewModel,
            socialLoginViewModel = googleSignInViewModel,
            // Without a route in the link, the step the splash chose (its launch extra) opens first.
            startScreen = onboardingStartScreenRoute ?: OnboardingActionLambda(this, 1).invoke() as? OnboardingRoutes
                ?: OnboardingRoutes.StartNow,
            onOpenPrivacyPolicy = { startActivity(LegalTextActivity.createIntent(this, false)) },
            onBottomSheetButtonAction = { sheetState.run { hide() } },
            piplDeeplinkClicked = this::openPiplDeeplink,
            onCloseActivity = { finish() },
            setOnboardingState = onboardingViewModel::setOnboardingState,
            onLoginClick = { navigateToLogin(authenticationLauncher) },
            onRegisterClick = { navigateToRegister(authenticationLauncher) },
            onLocationAuthorisationClick = this::onLocationAuthorisationClick,
            onNotificationAuthorisationClick = this::onNotificationAuthorisationClick,
            getCurrentAppIcon = this::getCurrentIcon,
            onUpdateLauncherIcon = this::onUpdateLauncherIcon,
            finishOnboarding = this::finishOnboarding,
            setSystemColor = this::edgeToEdgeFullTransparency,
            onAccessibilityStatementClick = this::openAccessibilityStatement
        )
    }

    /**
     * The link string goes to the injected handler unchanged, with this activity as the context
     * that opens it.
     */
    private fun openPiplDeeplink(link: String) {
        linkHandler.handleLink(link, this)
    }

    private fun onUpdateLauncherIcon(iconLauncherType: IconLauncherType) {
        // Onboarding is marked DONE before the icon switch and restart, as finishOnboarding also
        // does.
        onboardingViewModel.setOnboardingState(OnboardingStateUiModel.DONE)
        IconLauncherUpdateHelper.setIconLauncher(
            iconLauncher = iconLauncherType,
            context = applicationContext,
            packageName = packageName,
            packageManager = packageManager
        )
        // Runs in lifecycleScope, so if the activity is destroyed during the one-second wait, the
        // restart is dropped.
        lifecycleScope.launch {
            delay(1.seconds)
            // finishAffinity closes this task's activities of the same affinity first. The splash
            // then starts fresh with the deeplink URI and the original extras copied over, so a
            // pending link is not lost.
            finishAffinity()
            startActivity(
                Intent(
                    applicationContext,
                    SplashScreenActivity::class.java
                ).also {
                    it.setDataAndExtras(
                        getDeeplinkUri(),
                        intent.extras
                    )
                }
            )
        }
    }

    /**
     * Opens the accessibility article in TelneTixActivity by its article key.
     */
    private fun openAccessibilityStatement() {
        val accessibilityArticlePath = "Accessibility-Statement"
        startActivity(
            TelneTixActivity.createIntent(
                context = this,
                articleKey = accessibilityArticlePath
            )
        )
    }

    /**
     * Only RESULT_OK moves the flow on. A cancelled login or registration leaves the current
     * screen in place.
     */
    internal fun handleAuthResult(navController: NavHostController, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A connected user goes to StartNow. Otherwise resolveStartScreen picks the route from
            // the current view state, for example when the returning activity finished without a
            // connected session.
            if (onboardingViewModel.viewState.value.isUserConnected) {
                navController.navigate(OnboardingRoutes.StartNow)
            } else {
                navController.navigate(resolveStartScreen(onboardingViewModel.viewState.value))
            }
        }
    }

    private fun navigateToRegister(
        authenticationActivityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Tracked before the launch, so the click is counted whether or not registration is
        // completed.
        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.SignUpClickEvent)
        OnboardingDestinations.ToRegisterPage.toIntent(
            this
        ).launchIntent(authenticationActivityResultLauncher)
    }

    private fun navigateToLogin(
        authenticationActivityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Same order as navigateToRegister: track the click, then launch for a result so
        // handleAuthResult sees the outcome.
        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.LogInClickEvent)
        OnboardingDestinations.ToLoginPage.toIntent(
            this
        ).launchIntent(authenticationActivityResultLauncher)
    }

    private fun finishOnboarding() {
        onboardingViewModel.setOnboardingState(OnboardingStateUiModel.DONE)
        startActivity(
            MainActivity.createIntent(this).also {
                // The deeplink URI and the original extras go on to MainActivity, so a link that
                // opened onboarding is still handled afterwards.
                it.setDataAndExtras(getDeeplinkUri(), intent.extras)
            }
        )
        // Finishing removes onboarding from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    private fun onLocationAuthorisationClick() {
        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.GeolocationContinueClickEvent)
        // When the permission is already held, no dialog is shown and no allowed or refused event
        // is tracked. The flow moves straight on.
        if (!PermissionUtils.hasLocationPermissions(this)) {
            // Recorded before the dialog opens. The answer comes later through
            // onRequestPermissionsResult.
            onboardingViewModel.markLocationPermissionRequested()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    ACCESS_COARSE_LOCATION,
                    ACCESS_FINE_LOCATION
                ),
                ACCESS_COARSE_LOCATION_REQUEST_CODE
            )
        } else {
            navigateAfterPermissions()
        }
    }

    private fun onNotificationAuthorisationClick() {
        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.NotificationsContinueClickEvent)
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions, or when
        // notifications are already on, the else branch skips the dialog.
        if (NotificationUtils.areNotificationsEnabled(applicationContext).not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(POST_NOTIFICATIONS),
                POST_NOTIFICATIONS_REQUEST_CODE
            )
            // requestPermissions returns at once, so this mark is made before the user answers.
            onboardingViewModel.markNotificationPermissionRequested()
        } else {
            // With no dialog, the flow goes on to Geolocation just as it does after an answer.
            onboardingViewModel.redirectToScreen(OnboardingRoutes.Geolocation)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, tracks nothing and leaves the user
        // on the current step.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                ACCESS_COARSE_LOCATION_REQUEST_CODE -> {
                    // Index 0 is ACCESS_COARSE_LOCATION, the first entry in the requested array,
                    // so the tracked event follows the coarse grant.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.GeolocationAllowedEvent)
                    } else {
                        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.GeolocationRefusedEvent)
                    }
                    // Runs whether the permission was granted or refused, so refusing never blocks
                    // onboarding.
                    navigateAfterPermissions()
                }

                POST_NOTIFICATIONS_REQUEST_CODE -> {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.NotificationsAllowedEvent)
                    } else {
                        onboardingViewModel.trackOnboarding(OnboardingTrackingUiModel.NotificationsRefusedEvent)
                    }
                    // Geolocation follows either answer.
                    onboardingViewModel.redirectToScreen(OnboardingRoutes.Geolocation)
                }
            }
        }
    }

    /**
     * Shared by the already-granted path and the permission answer. A connected user goes to
     * Icons, anyone else to Transition.
     */
    fun navigateAfterPermissions() {
        if (onboardingViewModel.viewState.value.isUserConnected) {
            onboardingViewModel.redirectToScreen(OnboardingRoutes.Icons)
        } else {
            onboardingViewModel.redirectToScreen(OnboardingRoutes.Transition)
        }
    }

    companion object {
        /**
         * These request codes only need to differ, so onRequestPermissionsResult can tell the two
         * requests apart.
         */
        private const val ACCESS_COARSE_LOCATION_REQUEST_CODE = 22
        private const val POST_NOTIFICATIONS_REQUEST_CODE = 32
    }
}
