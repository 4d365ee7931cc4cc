/*
 * Hosts the my-information screens in Compose by handing a Hilt-provided MyInformationViewModel to
 * MyInformationNavHost, while a separate AuthenticationViewModel is watched for logout. A
 * logout-success side effect closes the activity. The nav host decides when sensitive information
 * is visible and reports it back, and the activity sets or clears the window's secure flag to
 * match. Each resume pushes the system's current notification setting into the view model.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.AuthenticationSideEffect
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.android.presentation.utils.SecurityUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyInformationActivity : Hilt_MyInformationActivity() {

    private val viewModel: MyInformationViewModel by viewModels<MyInformationViewModelImpl>()
    private val authenticationViewModel: AuthenticationViewModel by viewModels<AuthenticationViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims in both light and dark modes let content draw behind the status and
        // navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.Transparent.toArgb(),
                darkScrim = Color.Transparent.toArgb()
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.Transparent.toArgb(),
                darkScrim = Color.Transparent.toArgb()
            )
        )

        setContent {
            LVAppDalteTiaTheme {
                val navController = rememberNavController()
                // Keyed on Unit, so collection starts once and runs until the composition leaves.
                // Only LogoutSuccess acts; every other side effect is ignored here.
                LaunchedEffect(Unit) {
                    authenticationViewModel.sideEffect.collect { effect ->
                        if (effect is AuthenticationSideEffect.Event.LogoutSuccess) {
                            finish()
                        }
                    }
                }
                MyInformationNavHost(
                    navController = navController,
                    viewModel = viewModel,
                    finish = { finish() },
                    setFlagSecure = { isShowSensitiveInformation ->
                        if (isShowSensitiveInformation) {
                            // A true report sets the secure flag and a false one clears it, so the
                            // flag follows the latest value from the nav host.
                            SecurityUtils.setSecureFlag(this)
                        } else {
                            SecurityUtils.clearSecureFlag(this)
                        }
                    }
                )
            }
        }
    }

    /**
     * Re-reading on every resume picks up notification changes the user made in system settings
     * while the activity was in the background.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setNotificationsEnabled(
            enabled = NotificationManagerCompat
                .from(/* context = */ this)
                .areNotificationsEnabled()
        )
    }

    companion object
}
