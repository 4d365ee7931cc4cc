package com.lanteren.android.presentation.screen.maintenance

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity displaying the maintenance screen.
 */
@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity() {

    @Inject internal lateinit var webViewRouter: WebViewRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate so the window is configured before any
        // content is shown.
        this.edgeToEdgeFullTransparency(isSystemBarsLight = SystemIcons.DARK, isNavigationBarLight = SystemIcons.LIGHT)
        super.onCreate(savedInstanceState)

        setContent {
            LVAppDalteTiaTheme {
                // Keyed on the activity so the handlers are not recreated on each recomposition:
                // contact us opens the FAQ web page, client services the dialer.
                MaintenanceComposable(
                    onContactUsRequested = remember(this@MaintenanceActivity) { faqActionHandler() },
                    onPhoneAppRequested = remember(this@MaintenanceActivity) { clientServicesActionHandler() }
                )
            }
        }
    }
}
