/*
 * Launcher activity that turns each action emitted by the splash view model into a navigation
 * step. onCreate sets the themed content, which may show the security notice. It then starts
 * collecting actions and passes the launch intent's data to the view model. onAction opens the
 * chosen screen and closes the splash, except for Idle and the retry dialog, which keep it open.
 * In-app targets go through startInApp, which marks startup as done and carries the deep link and
 * onboarding route.
 */
package com.lanteren.android.presentation.screen.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.domain.repository.AppInitializationStateHolder
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateActivity
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateType
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.maintenance.MaintenanceActivity
import com.lanteren.android.presentation.screen.onboarding.OnboardingActivity
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutesName
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryActivity
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The launcher: hands the launch link to the view model, which runs the startup checks, and opens
 * the screen of the action it emits.
 */
@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    /**
     * Declared as the interface but created as SplashScreenViewModelImpl by viewModels on first
     * access, and kept across configuration changes.
     */
    private val viewModel: SplashScreenViewModel by viewModels<SplashScreenViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LVAppDalteTiaTheme {
                val showNotice by viewModel.showSecurityBreachNotice.collectAsState()
                // LaunchedEffect(Unit) runs once when this content enters composition, with
                // argument 0; dismissing the notice runs the same class with 1.
                LaunchedEffect(Unit) { SplashScreenActions(this@SplashScreenActivity, 0).invoke() }
                if (showNotice) {
                    SecurityBreachNoticeScreen(onDismissed = { SplashScreenActions(this, 1).invoke() })
                }
            }
        }
        // Collection starts before the first handleDeepLink call below. It lasts as long as
        // lifecycleScope, so actions are handled even while the activity is stopped.
        viewModel.splashScreenAction.onEach(::onAction).launchIn(lifecycleScope)
        // The launch intent's URI as a string, or null when the activity was opened without data.
        viewModel.handleDeepLink(intent.data?.toString(), null)
    }

    private fun onAction(action: SplashScreenAction) {
        when (action) {
            // Returns before finish, so the splash stays open.
            SplashScreenAction.Idle -> return
            SplashScreenAction.RetryPopup -> {
                // The dialog cannot be dismissed; its button repeats the start with the same
                // intent data, and the return below keeps the splash open meanwhile.
                AlertDialog.Builder(this)
                    .setMessage(CoreR.string.generic_error)
                    .setCancelable(false)
                    .setPositiveButton(CoreR.string.button_try_again) { _, _ ->
                        viewModel.handleDeepLink(intent.data?.toString(), null)
                    }
                    .show()
                return
            }
            SplashScreenAction.RestartApp -> {
                // Starts the package's launch activity; finish below then closes this one.
                startActivity(packageManager.getLaunchIntentForPackage(packageName))
            }
            SplashScreenAction.AppInMaintenance -> startActivity(Intent(this, MaintenanceActivity::class.java))
            SplashScreenAction.ForceUpdateAppVersion -> startForceUpdate(ForceUpdateType.APP_VERSION)
            SplashScreenAction.ForceUpdateOsVersion -> startForceUpdate(ForceUpdateType.OS_VERSION)
            SplashScreenAction.DispatchPage -> startActivity(Intent(this, DispatchCountryActivity::class.java))
            is SplashScreenAction.GoMain -> startInApp(MainActivity::class.java, action.deepLinkUriString)
            is SplashScreenAction.GoLogin ->
                startInApp(OnboardingActivity::class.java, action.deepLinkUriString, OnboardingRoutesName.LOGIN)
            is SplashScreenAction.GoOnboarding ->
                startInApp(OnboardingActivity::class.java, action.deepLinkUriString, viewModel.onboardingStartScreen.value)
            is SplashScreenAction.GoPrivacyPolicy -> startInApp(PrivacyActivity::class.java, action.deepLinkUriString)
        }
        // Reached by every action that starts another activity, so the splash is removed from the
        // back stack.
        finish()
    }

    private fun startForceUpdate(type: ForceUpdateType) {
        // The enum is put as a Serializable extra under the key FORCE_UPDATE_TYPE.
        startActivity(Intent(this, ForceUpdateActivity::class.java).putExtra("FORCE_UPDATE_TYPE", type))
    }

    // Leaving the splash for a screen of the app ends the start: other activities may open from now on.
    // Onboarding opens on the step the start checks chose.
    private fun startInApp(target: Class<*>, deepLink: String?, onboardingRoute: OnboardingRoutesName? = null) {
        (application as? AppInitializationStateHolder)?.markAppInitialized()
        startActivity(Intent(this, target).apply {
            // Without a deep link the intent carries no data; each Go action passes whatever link
            // it holds.
            deepLink?.let { data = Uri.parse(it) }
            // Only GoLogin and GoOnboarding give a route: GoLogin always passes LOGIN, and
            // GoOnboarding passes the view model's onboardingStartScreen as read when the action
            // arrives.
            onboardingRoute?.let { putExtra("ONBOARDING_START_SCREEN_ROUTE", it) }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java code call viewModelOf as a static method; it returns the activity's
         * view model and creates it if it has not been accessed yet.
         */
        @JvmStatic
        fun viewModelOf(activity: SplashScreenActivity): SplashScreenViewModel = activity.viewModel
    }
}
