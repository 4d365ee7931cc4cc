/*
 * Registers the product page and the contextual size page as typed composable destinations by
 * implementing a function over NavGraphBuilder, so it can be passed wherever a graph-building
 * lambda is expected. The product destination connects screen callbacks to both the
 * NavHostController and PdpActivity. Back finishes the activity. Opening a product or adding to
 * cart first navigates to the same Pdp route and then delegates to the activity. The contextual
 * size callback navigates to the second destination. The shared State is read when the product
 * destination composes, so the contextual-size flag follows the view state at that moment.
 */
package com.lanteren.android.presentation.screen.pdp

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState

// Registers the product page and the contextual size page in the nav graph
class PdpNavHostBuilder(
    val startPadding: Float,
    val endPadding: Float,
    val context: Context,
    val snackbarHostState: SnackbarHostState,
    val state: State<*>,
    val navController: NavHostController,
    val activity: PdpActivity,
    val enabled: Boolean,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<PdpRoute.Pdp> {
            val startPadding = startPadding
            val endPadding = endPadding
            val context = context
            val snackbarHostState: SnackbarHostState = snackbarHostState
            val state = state
            val navController: NavHostController = navController
            val activity = activity
            // Contextual size is offered only when the activity reports it available and the
            // shared state currently holds PdpViewState.Content, so the option stays off during
            // loading or error states.
            PdpScreenLambda(
                enabled = enabled,
                onBack = {
                    activity.finish()
                },
                openProduct = { product, sku, rmsCode, screen ->
                    navController.navigate(
                        route = PdpRoute.Pdp,
                    ) {
                        // launchSingleTop stops a navigation to Pdp from the Pdp page from pushing
                        // a second copy of the same destination onto the back stack.
                        launchSingleTop = true
                    }
                    activity.openProduct(
                        product = product,
                        skuId = sku,
                        rmsCode = rmsCode,
                        origin = screen,
                    )
                },
                openContextualSize = {
                    navController.navigate(PdpRoute.ContextualSize) {
                        launchSingleTop = true
                    }
                },
                onAddToCart = {
                    navController.navigate(
                        route = PdpRoute.Pdp,
                    ) {
                        launchSingleTop = true
                    }
                    activity.addToCart()
                },
                contextualSizeAvailable = activity.checkContextualSizeAvailable() && state.value is PdpViewState.Content,
                activity = activity,
            ).invoke(startPadding, endPadding, context, snackbarHostState, it)
        }
        // The contextual size destination receives the same controller and shared state, plus its
        // back stack entry through invoke.
        builder.composable<PdpRoute.ContextualSize> {
            val navController: NavHostController = navController
            val state = state
            PdpOnCreateLambda2(navController, state).invoke(it)
        }
    }
}
