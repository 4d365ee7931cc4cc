/*
 * Hosts a Compose screen for choosing the app's launcher icon. The screen reads the current icon
 * through a getter that asks the helper again on each call, and reports a confirmed choice as a
 * tracking event through the MyLv view model. Applying an icon hands it to the helper, then after
 * one second closes the task's activities and starts the splash screen.
 */
package com.lanteren.android.presentation.screen.account.seldaria

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.account.seldaria.components.SeldaRiaComposable
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel
import com.lanteren.android.presentation.screen.mylv.MyLvViewModelImpl
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.android.presentation.screen.onboarding.IconLauncherUpdateHelper
import com.lanteren.android.presentation.screen.splash.SplashScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SeldaRiaActivity : Hilt_SeldaRiaActivity() {
    /**
     * Created as MyLvViewModelImpl but typed as the interface, and used here only to send tracking
     * events.
     */
    internal val viewModelMyLv: MyLvViewModel by viewModels<MyLvViewModelImpl>()

    /**
     * A getter with no backing field, so each read asks the package manager afresh and reflects a
     * change just made.
     */
    private val currentIcon: IconLauncherType
        get() = IconLauncherUpdateHelper.getCurrentIconLauncher(this, packageName, packageManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)

        setContent {
            LVAppDalteTiaTheme {
                SeldaRiaComposable(
                    getCurrentAppIcon = { currentIcon },
                    onNavigateBackPressed = { finish() },
                    onUpdateLauncherIcon = ::onUpdateLauncherIcon,
                    trackConfirm = { iconId -> iconId?.let { viewModelMyLv.trackEvent(MyLvTrackingUiModel.IconsConfirmEvent(it)) } },
                )
            }
        }
    }

    private fun onUpdateLauncherIcon(type: IconLauncherType) {
        IconLauncherUpdateHelper.setIconLauncher(type, applicationContext, packageName, packageManager)

        // Restart the app from the splash screen once the new icon has been applied
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the activity is destroyed before the second passes,
            // the coroutine is cancelled and no restart happens.
            delay(1.seconds)

            // Closes this activity and those below it in the same task before the splash screen
            // starts.
            finishAffinity()
            startActivity(Intent(applicationContext, SplashScreenActivity::class.java))
        }
    }

    companion object
}
