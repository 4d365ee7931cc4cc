/*
 * Hosts the notification preferences screen: it renders NotificationsPreferencesComposable inside
 * the app theme and wires the composable's callbacks to navigation, to NotificationUtils and to
 * finish(). The view model owns the screen state, and this activity refreshes it on every resume.
 */
package com.lanteren.android.presentation.screen.options.notifications

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.toIntent
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationsPreferencesComposable
import com.lanteren.android.presentation.utils.NotificationUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationsPreferencesActivity : Hilt_NotificationsPreferencesActivity() {
    /**
     * The delegate creates the Impl class, but the property is typed as the interface, so the rest
     * of the activity only sees the interface's contract.
     */
    internal val viewModel: NotificationsPreferencesViewModel by viewModels<NotificationsPreferencesViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both system bars are made transparent with light styling, so the composable draws behind
        // them.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        setContent {
            LVAppDalteTiaTheme {
                NotificationsPreferencesComposable(
                    viewModel = viewModel,
                    onSeePrivacyClicked = ::navigateToPrivacyPolicy,
                    onShowSettingsClicked = { NotificationUtils.enableNotifications(this) },
                    onNavigateBackPressed = ::finish,
                    onLegalSettingsClicked = ::navigateToLegalSettings,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so preferences changed elsewhere (for
        // example after one of the callbacks below opens another screen) are reloaded.
        viewModel.refreshPreferences()
    }

    /**
     * Builds the intent from the options destination and starts it, so this activity stays on the
     * back stack.
     */
    private fun navigateToPrivacyPolicy() {
        OptionsDestinations.ToPrivacyPolicyPage.toIntent(this).startIntentActivity(this)
    }

    private fun navigateToLegalSettings() {
        OptionsDestinations.ToPrivacySettingsPage.toIntent(this).startIntentActivity(this)
    }

    companion object
}
