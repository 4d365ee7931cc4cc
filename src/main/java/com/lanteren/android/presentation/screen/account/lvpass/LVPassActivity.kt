/*
 * Shows the pass QR code in a screenshot-blocked, edge-to-edge Compose screen. On creation it sets
 * the window flags, starts one QR load from a LaunchedEffect, and passes both view models to
 * QRCodeScreen with callbacks. Closing finishes the activity, the brightness callback toggles the
 * window's brightness override, and retry reloads the code through the same view model.
 */
package com.lanteren.android.presentation.screen.account.lvpass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.account.lvpass.components.QRCodeScreen
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModel
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModelImpl
import com.lanteren.foundation.contracts.environment.Environment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LVPassActivity : Hilt_LVPassActivity() {

    @Inject
    internal lateinit var environment: Environment

    /**
     * Scoped to this activity, so it survives configuration changes; callers see only the
     * QRCodeViewModel interface.
     */
    private val qrCodeViewModel: QRCodeViewModel by viewModels<QRCodeViewModelImpl>()

    private val userWorldwideIdViewModel: UserWorldwideIdViewModel by viewModels<UserWorldwideIdViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early if the environment was not injected
        environment
        // FLAG_SECURE keeps the QR code out of screenshots, screen recordings and the recent-apps
        // thumbnail.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        setContent {
            LVAppDalteTiaTheme {
                val context = LocalContext.current
                // Keyed on Unit, so the load runs once when this content first enters composition,
                // not on every recomposition; later loads come only from onRetry.
                LaunchedEffect(Unit) {
                    qrCodeViewModel.loadQrCode(context)
                }

                QRCodeScreen(
                    qrCodeViewModel,
                    userWorldwideIdViewModel,
                    onCloseClick = ::finish,
                    setBrightness = ::setBrightness,
                    onStoreModeAffiliation = { ScreenActionHandler(context, 0)(it) },
                    onRetry = { qrCodeViewModel.loadQrCode(context) },
                )
            }
        }

    }

    /**
     * true forces full brightness for this window alone; false drops the override so the system
     * brightness setting applies again.
     */
    private fun setBrightness(value: Boolean) {
        // Assigning the attributes back to the window is what makes the new brightness take
        // effect.
        window.attributes = window.attributes.apply {
            screenBrightness = if (value) {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            } else {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
        }
    }

    companion object {

        val TAG: String = LVPassActivity::class.java.simpleName

        fun newIntent(context: Context): Intent =
            Intent(context, LVPassActivity::class.java)

        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun getQrCodeViewModelOf(activity: LVPassActivity): QRCodeViewModel = activity.qrCodeViewModel
    }
}
