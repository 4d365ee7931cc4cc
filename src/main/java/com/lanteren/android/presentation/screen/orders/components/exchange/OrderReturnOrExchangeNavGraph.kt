/*
 * Registers the five destinations of the return-or-exchange navigation graph, each bound to a
 * content factory that receives the same view model. The class is itself a NavGraphBuilder
 * function, so an instance can be passed wherever a graph-building lambda is expected, such as the
 * builder block of a NavHost.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

class OrderReturnOrExchangeNavGraph(
    private val viewModel: OrderReturnOrExchangeViewModel,
    private val navState: State<NavBackStackEntry?>,
    private val navController: NavHostController,
    private val context: Context,
    private val onClose: () -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            // Only the Reason destination receives onClose, and ReturnSummary gets neither the
            // back-stack state nor the context.
            composable<ReturnOrExchangeRoute.Reason>(content = ReasonRouteContent(viewModel, navState, navController, context, onClose))
            composable<ReturnOrExchangeRoute.Selection>(content = SelectionRouteContent(viewModel, navState, navController, context))
            composable<ReturnOrExchangeRoute.ReturnSummary>(content = ReturnSummaryRouteContent(navController, viewModel))
            composable<ReturnOrExchangeRoute.ExchangeVariation>(content = ExchangeVariationRouteContent(viewModel, navState, navController, context))
            composable<ReturnOrExchangeRoute.ExchangeReview>(content = ExchangeReviewRouteContent(viewModel, navState, navController, context))
        }
    }
}
