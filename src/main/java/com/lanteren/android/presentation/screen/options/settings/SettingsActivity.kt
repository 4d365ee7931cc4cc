/*
 * Hosts the settings flow as a Compose screen. onCreate draws edge to edge with transparent system
 * bars, then, inside the app theme, builds a navigation controller and three Hilt view models and
 * passes them to SettingsNavHost, which handles moving between screens. Back from the host
 * finishes the activity, and callers start it through createIntent.
 */
package com.lanteren.android.presentation.screen.options.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color as AndroidColor
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModelImpl
import com.lanteren.android.presentation.screen.options.OptionsDispatchLambda
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
public class SettingsActivity : Hilt_SettingsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims in both light and dark mode let content draw behind the status and
        // navigation bars, while SystemBarStyle.auto still picks the bar icon colours from the
        // system theme.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(lightScrim = AndroidColor.TRANSPARENT, darkScrim = AndroidColor.TRANSPARENT), navigationBarStyle = SystemBarStyle.auto(lightScrim = AndroidColor.TRANSPARENT, darkScrim = AndroidColor.TRANSPARENT))
        setContent { 
            LVAppDalteTiaTheme {
                val navController = rememberNavController()
                // Each view model is requested by its Impl type but typed as its interface, so the
                // nav host sees only the interfaces; with no owner passed, each is scoped to this
                // activity.
                val settingsViewModel: SettingsViewModel = hiltViewModel<SettingsViewModelImpl>()
                val privacyViewModel: PrivacyViewModel = hiltViewModel<PrivacyViewModelImpl>()
                val myInformationViewModel: MyInformationViewModel = hiltViewModel<MyInformationViewModelImpl>()

                // finish is passed as the back handler, so going back from the host closes the
                // activity; the privacy-policy action builds an OptionsDispatchLambda from this
                // activity and 2 and invokes it.
                SettingsNavHost(
                    navController = navController,
                    settingsViewModel = settingsViewModel,
                    privacyViewModel = privacyViewModel,
                    editProfileViewModel = myInformationViewModel,
                    onBackPressed = this::finish,
                    openPrivacyPolicy = { OptionsDispatchLambda(this, 2)() },
                )
            }
        }
    }

    public companion object {
        /**
         * Explicit intent with no extras; it only names this activity.
         */
        public fun createIntent(context: Context): Intent = Intent(
            context,
            SettingsActivity::class.java,
        )
    }
}
