/*
 * Hosts the orders flow in a Compose navigation host. It reads its start route from the
 * "rootScreen" extra and hands the shared view model to the host. The host's callbacks open other
 * screens through OrderDestinations intents. It collects the view model's event stream of URIs and
 * opens each one as a PDF through a chooser. As a navigation listener it switches the status bar
 * style whenever the route changes, and finishing sets RESULT_OK with a reload flag.
 */
package com.lanteren.android.presentation.screen.orders

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.Window
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModelImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderActivity : Hilt_OrderActivity(), NavController.OnDestinationChangedListener {

    /**
     * The view model is scoped to this activity, so it survives configuration changes; the rest of
     * the class uses it only through the OrderViewModel interface.
     */
    private val viewModelDelegate: OrderViewModelImpl by viewModels()

    private val viewModel: OrderViewModel get() = viewModelDelegate

    companion object {
        /**
         * The "rootScreen" key must match the one read in onCreate. The item overload of putExtra
         * needs TransactionItemUiModel to be Parcelable or Serializable.
         */
        fun createIntent(context: Context, rootScreen: String, transactionId: String?, transaction: TransactionItemUiModel?): Intent = Intent(context, OrderActivity::class.java).apply {
            putExtra("rootScreen", rootScreen)
            putExtra("transactionId", transactionId)
            putExtra("item", transaction)
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // For example, route "detail" gives a dark status bar style, while any other route, or a
        // null route, gives auto; the navigation bar stays white in both cases.
        val isDetailsScreen = destination.route == "detail"
        enableEdgeToEdge(
            statusBarStyle = if (isDetailsScreen) SystemBarStyle.dark(Color.TRANSPARENT) else SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.WHITE, Color.WHITE),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This matches the non-detail styling and applies until the first destination callback
        // arrives.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.WHITE, Color.WHITE),
        )

        window.apply {

            // Features must be requested before any content is added, so this has to come before
            // setContent, or the window throws.
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

            // Define the transition animations
            allowEnterTransitionOverlap = true
            // Both the entering and leaving animations slide along the end edge.
            enterTransition = Slide(Gravity.END)
            exitTransition = Slide(Gravity.END)
        }

        setContent {
            LVAppDalteTiaTheme {
                val navController = rememberNavController()

                // Opens each emitted PDF document in an external viewer
                LaunchedEffect(Unit) {
                    // Keyed on Unit, the collection starts once when this composition enters and
                    // is cancelled when it leaves, so each emitted URI opens one chooser.
                    viewModel.events.collect { eventUri ->
                        val outgoingIntent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The read grant lets whichever viewer is chosen open a URI that only
                            // this app can read.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(eventUri, "application/pdf")
                        }
                        // A null chooser title leaves the system default heading.
                        startActivity(Intent.createChooser(outgoingIntent, null))
                    }
                }

                OrderNavHost(
                    navController = navController,
                    viewModel = viewModel,
                    startDestination = intent.extras?.getString("rootScreen"),
                    onCatalogRedirection = { startActivity(OrderDestinations.ToCatalogPage.toIntent(this)) },
                    onWebLinkRedirection = { url -> startActivity(OrderDestinations.ToWebViewPage(url).toIntent(this)) },
                    finish = { reloadOrders ->
                        // The caller receives the reload flag with RESULT_OK.
                        setResult(RESULT_OK, Intent().putExtra("EXTRA_RELOAD_ORDERS", reloadOrders))
                        finish()
                    },
                    onImageRedirection = { images -> startActivity(OrderDestinations.ToImageViewerPage(images).toIntent(this)) },
                )

                // This registration is what makes onDestinationChanged restyle the system bars on
                // each route change.
                navController.addOnDestinationChangedListener(this@OrderActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onRetry()
    }
}
