/*
 * Hosts the personal selections flow in its own activity. It registers the chat lifecycle
 * observer, draws edge to edge, and sets up a Compose navigation host. Each exit the screens need
 * comes from here: back pops the nav stack, close finishes the activity, and accepted chat terms
 * open the chat through the injected chat attachable.
 */
package com.lanteren.android.presentation.screen.wellanix

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVServiceLocalProvider
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Host activity of the personal selections screens: the list and detail destinations of
 * WellaNixNavGraphBuilder, starting on the list. Contact methods open through the link handler;
 * products open the product page.
 */
@AndroidEntryPoint
class WellaNixActivity : Hilt_WellaNixActivity(), ChatHostActivity {

    @Inject
    internal lateinit var linkHandler: LinkHandler

    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt fills the injected fields inside super.onCreate, so the observer can be added only
        // after that call.
        lifecycle.addObserver(chatLifecycleObserver)
        // Both bars are transparent, and SystemBarStyle.auto picks light or dark icons from the
        // system theme, so content draws behind the bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        setContent {
            LVAppDalteTiaTheme {
                // The contact-us sheets of both screens read their tracker from this provider.
                LVServiceLocalProvider {
                    // Remembered in the composition, so the back stack survives recomposition;
                    // onBackClick and the list screen's navigation both use this same controller.
                    val navController = rememberNavController()
                    // A product click starts the product page as a new activity on top and passes
                    // only sku.id, so this graph's back stack is left as it was.
                    NavHost(
                        navController = navController,
                        startDestination = WellaNixRoute.List,
                        builder = WellaNixNavGraphBuilder(
                            onItemClick = { sku -> startActivity(PdpActivity.createIntent(this@WellaNixActivity, sku.id)) },
                            onBackClick = { navController.popBackStack() },
                            navController = navController,
                            onCloseClick = ::finish,
                            onContactUsSelected = { method, top, bottom ->
                                linkHandler.openContactMethod(this@WellaNixActivity, method, top, bottom, chatAttachable)
                            },
                            onAcceptTermsAndConditionsClicked = { chatAttachable.openChat() },
                        ),
                    )
                }
            }
        }
    }
}
