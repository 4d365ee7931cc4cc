/*
 * Registers three order screens on a navigation graph: the list, the detail screen and the
 * return-or-exchange screen. Every destination gets the same view model and NavHostController from
 * the constructor, plus only the callbacks its content uses.
 */
package com.lanteren.android.presentation.screen.orders

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel

class OrderNavGraphBuilder(
    private val viewModel: OrderViewModel,
    private val onBack: () -> Unit,
    private val navController: NavHostController,
    private val onDetailClick: (Any?) -> Unit,
    private val onWebLinkClick: (Any?) -> Unit,
    private val onImageClick: (Any?) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
        // The plain string routes here must match the strings passed to navigate, such as "detail"
        // in OrderTrackingClickHandler.
        p1.composable(route = "list") {
            OrderNavHostListContent(
                viewModel, onBack, navController, onDetailClick,
            )
        }
        p1.composable(route = "detail") {
            OrderNavHostDetailContent(
                viewModel, navController, onDetailClick, onWebLinkClick, onImageClick,
            )
        }
        // A type-safe route whose transactionId argument comes from the serializable
        // OrderRoute.ReturnOrExchange instance passed to navigate.
        p1.composable<OrderRoute.ReturnOrExchange> {
            OrderNavHostReturnContent(
                navController, viewModel, onDetailClick,
            )
        }
    }
}
