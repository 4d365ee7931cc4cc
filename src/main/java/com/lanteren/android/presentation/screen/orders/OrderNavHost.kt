/*
 * Hosts the order screens in a Compose NavHost with every transition disabled: a "list" route, a
 * "detail" route and a typed return-or-exchange route. The list and detail screens share the
 * passed-in OrderViewModel and get click handlers built once per key set. The return-or-exchange
 * flow runs in its own nested nav host with a separate Hilt view model. Leaving the whole screen
 * goes through finish, which is called with true only from refreshOrdersAndRedirect and with false
 * everywhere else.
 */
package com.lanteren.android.presentation.screen.orders

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailComposable
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeNavHost
import com.lanteren.android.presentation.screen.orders.components.list.OrderListComposable
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModelImpl
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel

@Composable
fun OrderNavHost(
    navController: NavHostController,
    viewModel: OrderViewModel,
    startDestination: String? = null,
    onCatalogRedirection: () -> Unit,
    onWebLinkRedirection: (String) -> Unit,
    finish: (Boolean) -> Unit,
    onImageRedirection: (List<String>) -> Unit,
) {
    // Goes back to the order list if it is on the back stack, otherwise closes the screen
    fun refreshOrdersAndRedirect() {
        // With inclusive false, this pops everything above the "list" entry and keeps the list
        // itself; it returns false when no "list" entry is on the stack, for example when
        // startDestination opened another route first.
        if (navController.popBackStack("list", false)) {
            viewModel.onBackPressed()
        } else {
            finish(true)
        }
    }

    // A null startDestination falls back to "list", so the list is then always the bottom entry.
    NavHost(
        navController = navController,
        startDestination = startDestination ?: "list",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {

        composable(route = "list") {
            // Keyed on viewModel and navController, so the handler survives recomposition and is
            // rebuilt only when one of them changes.
            val onOrderTrackingClick = remember(viewModel, navController) {
                OrderTrackingClickHandler(viewModel, navController, 0)
            }
            OrderListComposable(
                viewModel,
                onCatalogRedirection,
                onOrderTrackingClick,
                { finish(false) }
            )
        }

        composable(route = "detail") {
            // finish runs only when no earlier screen is on the stack, and this lambda is rebuilt on
            // every recomposition.
            val onBackToTop: () -> Unit = {
                if (navController.previousBackStackEntry != null) {
                    navController.popBackStack()
                } else {
                    finish(false)
                }
            }

            val onDetailClick = remember(viewModel, onWebLinkRedirection) {
                // The handler hands back an untyped value, which is cast to String before being
                // passed on as a web link.
                OrderDetailClickHandler(viewModel, { link -> onWebLinkRedirection(link as String) }, 0)
            }

            val onOrderTrackingClick = remember(viewModel, navController) {
                OrderTrackingClickHandler(viewModel, navController, 1)
            }

            val onImageClick = remember(viewModel, onImageRedirection) {
                @Suppress("UNCHECKED_CAST")
                OrderDetailClickHandler(viewModel, { images -> onImageRedirection(images as List<String>) }, 1)
            }

            OrderDetailComposable(
                viewModel,
                onBackToTop,
                onDetailClick,
                onOrderTrackingClick,
                onImageClick
            )
        }

        // Unlike the string routes above, this destination is matched by the
        // OrderRoute.ReturnOrExchange type.
        composable<OrderRoute.ReturnOrExchange> {
            // hiltViewModel here is scoped to this back stack entry, so each visit to the route
            // gets its own view model.
            val returnOrExchangeViewModel: OrderReturnOrExchangeViewModel =
                hiltViewModel<OrderReturnOrExchangeViewModelImpl>()
            OrderReturnOrExchangeNavHost(
                returnOrExchangeViewModel,
                ::refreshOrdersAndRedirect,
                ::refreshOrdersAndRedirect,
                navController::popBackStack,
            )
        }
    }
}
