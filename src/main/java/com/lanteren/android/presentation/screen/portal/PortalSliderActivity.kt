/*
 * Hosts the portal slider screen in Compose. The activity gets two view models and a navigator
 * from Hilt and draws edge to edge behind transparent system bars. It hands the composable
 * callbacks that route links through the navigator, open the legal text screen or close the
 * activity. Callers start it with createIntent, which puts the portal id in the intent extras.
 */
package com.lanteren.android.presentation.screen.portal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModelImpl
import com.lanteren.android.presentation.screen.portal.components.PortalSliderComposable

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PortalSliderActivity : Hilt_PortalSliderActivity() {

    /**
     * Hilt fills this lateinit field during super.onCreate, before any setContent callback can use
     * it.
     */
    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    private val permissionsViewModel by viewModels<PermissionsViewModelImpl>()
    /**
     * The instance is created as PortalSliderViewModelImpl but held as the interface, so the
     * composable only sees viewState, refresh and trackPortalView.
     */
    private val viewModel: PortalSliderViewModel by viewModels<PortalSliderViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SystemBarStyle.auto with transparent scrims for both light and dark mode lets content
        // draw under the bars. It picks light or dark bar icons from the system dark mode setting.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ),
        )

        setContent {
            LVAppDalteTiaTheme {
                // The callbacks capture this activity as their Context, so navigation and
                // startActivity run from this screen's task.
                PortalSliderComposable(
                    viewModel = viewModel,
                    permissionsViewModel = permissionsViewModel,
                    handleLink = {
                        valmeFenNavigator.navigate(this, it)
                    },
                    onPrivacyLinkClick = {
                        startActivity(LegalTextActivity.createIntent(this, false))
                    },
                    finish = { finish() },
                )
            }
        }
    }

    companion object {
        /**
         * The id travels as a String extra under the literal key "KEY_PORTAL_ID", so whatever
         * reads it must use the same key.
         */
        fun createIntent(context: Context, portalId: String): Intent {
            return Intent(context, PortalSliderActivity::class.java).putExtra("KEY_PORTAL_ID", portalId)
        }
    }
}
