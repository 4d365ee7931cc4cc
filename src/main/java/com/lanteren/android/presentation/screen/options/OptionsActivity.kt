/*
 * Shows the options screens in Compose and turns their callbacks into Android actions such as app
 * restarts, external links, clipboard copies and settings pages. In onCreate, edge-to-edge drawing
 * is turned on first. Then a coroutine starts that listens for restart events from the dispatch
 * view model. Last, OptionsNavHost is composed with four activity-scoped view models, an injected
 * router and lambdas that call back into this activity.
 */
package com.lanteren.android.presentation.screen.options

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.PreprodRouter
import com.lanteren.android.presentation.extensions.getLVApplication
import com.lanteren.android.presentation.screen.telnetix.TelneTixActivity
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModel
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModelImpl
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModelImpl
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModelImpl
import com.lanteren.android.presentation.utils.NotificationUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt generates the Hilt_OptionsActivity base class, which performs field injection, so this
 * class must extend it.
 */
@AndroidEntryPoint
class OptionsActivity : Hilt_OptionsActivity() {

    /**
     * Each property is typed as an interface, but viewModels creates the Impl class. It is scoped
     * to the activity, so it survives configuration changes and all destinations in the nav host
     * share one instance.
     */
    private val optionsViewModel: OptionsViewModel by viewModels<OptionsViewModelImpl>()
    private val appInfoViewModel: AppInfoViewModel by viewModels<AppInfoViewModelImpl>()
    private val dispatchViewModel: DispatchCountryViewModel by viewModels<DispatchCountryViewModelImpl>()
    private val notificationViewModel: NotificationsPreferencesViewModel by viewModels<NotificationsPreferencesViewModelImpl>()

    /**
     * Hilt fills this in during super.onCreate, so it is set before setContent reads it below.
     */
    @Inject
    internal lateinit var preprodRouter: PreprodRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing TRANSPARENT for both the light and dark scrim lets the Compose content draw
        // behind the status and navigation bars in either theme.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // The collector lives in lifecycleScope, so it is cancelled when the activity is
        // destroyed. It keeps running while the activity is stopped and restarts the app once for
        // every event emitted.
        lifecycleScope.launch {
            dispatchViewModel.restartAppSingleEvent.collect {
                getLVApplication().restartApp()
            }
        }
        setContent {
            LVAppDalteTiaTheme {
                // rememberNavController keeps the same back stack across recompositions.
                val navController = rememberNavController()
                // On logout, the restart is posted to the UI thread and the activity then
                // finishes. A deeplink opens an ACTION_VIEW chooser with no title. App info is
                // copied as plain text with the title as the clip label; if no ClipboardManager is
                // available, the callback returns without copying or showing a toast.
                OptionsNavHost(
                    navController = navController,
                    optionsViewModel = optionsViewModel,
                    dispatchViewModel = dispatchViewModel,
                    appInfoViewModel = appInfoViewModel,
                    notificationViewModel = notificationViewModel,
                    preprodRouter = preprodRouter,
                    finish = { finish() },
                    onLogoutSuccess = {
                        runOnUiThread { getLVApplication().restartApp() }
                        finish()
                    },
                    onDeeplinkClicked = { appUpdateLink ->
                        startActivity(
                            Intent.createChooser(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    appUpdateLink.toUri()
                                ), null
                            )
                        )
                    },
                    onAppInfoClicked = { appInfo ->
                        val clipboard =
                            getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return@OptionsNavHost
                        val clip = ClipData.newPlainText(appInfo.title, appInfo.body)
                        clipboard.setPrimaryClip(clip)
                        runOnUiThread {
                            // Only the title is shown, as confirmation of the copy. runOnUiThread
                            // runs at once when already on the main thread.
                            Toast.makeText(this, appInfo.title, Toast.LENGTH_SHORT).show()
                        }
                    },
                    openSystemNotificationSettings = { NotificationUtils.openNotificationSettings(this) },
                    onAccessibilityStatementClick = {
                        val intent = TelneTixActivity.createIntent(
                            this, "Accessibility-Statement"
                        )
                        startActivity(intent)
                    },
                    showProgressDialog = { showProgressDialog() },
                    hideProgressDialog = { hideProgressDialog() }
                )
            }
        }
    }

    companion object
}
