/*
 * Hosts the opt-out privacy menu screen. On creation it draws edge to edge, then sets Compose
 * content that hands a Hilt-scoped view model and the injected web view router to the menu
 * composable inside the app theme.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutPrivacyMenuComposable
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OptOutPrivacyMenuActivity : Hilt_OptOutPrivacyMenuActivity() {
    /**
     * Hilt fills this field during super.onCreate, so it is ready by the time setContent reads it.
     */
    @Inject
    internal lateinit var webViewRouter: WebViewRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims in both light and dark modes let the content draw behind the status
        // and navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContent {
            LVAppDalteTiaTheme {
                OptOutPrivacyMenuComposable(hiltViewModel<OptOutPrivacyMenuViewModelImpl>(), webViewRouter)
            }
        }
    }

    companion object
}
