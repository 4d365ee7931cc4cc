/*
 * Runs an order's return-or-exchange flow as a navigation graph of five steps, with a bottom sheet
 * drawn over it. Every step receives the same view model, the collected view state, the nav
 * controller and the context, so each step reads shared state and can move to the next step. The
 * view model's bottomSheet flow picks which sheet shows. The final sheets dismiss themselves first
 * and then hand control back through onOrderReturned or onOrderExchanged.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.openUrl
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.components.returns.OrderReturnSummaryComposable
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * onBackPressed is used in two places: the Reason step's back action, and the exit taken when the
 * shipping group is missing.
 */
@Composable
fun OrderReturnOrExchangeNavHost(
    viewModel: OrderReturnOrExchangeViewModel,
    onOrderReturned: () -> Unit,
    onOrderExchanged: () -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // The state object itself is kept rather than delegated, so the step classes can read its
    // current value whenever they need it; bottomSheet below is only read here, so it is unwrapped
    // with by.
    val viewState = viewModel.viewState.collectAsState()
    val bottomSheet by viewModel.bottomSheet.collectAsState()
    // The remembered controller owns the back stack for all five steps, so the stack survives
    // recomposition.
    val navController = rememberNavController()

    // A forward navigation slides in toward the start edge, and a pop slides toward the end, so
    // moving back mirrors moving forward.
    NavHost(
        navController = navController,
        startDestination = ReturnOrExchangeRoute.Reason,
        enterTransition = { slideIntoContainer(SlideDirection.Start) },
        exitTransition = { slideOutOfContainer(SlideDirection.Start) },
        popEnterTransition = { slideIntoContainer(SlideDirection.End) },
        popExitTransition = { slideOutOfContainer(SlideDirection.End) }
    ) {
        // Each step's class is called through its own invoke: the compiled class has no erased
        // (Object, Object, Object, Object) invoke for the graph to call.
        // Start of the flow. Its back action leaves the whole flow through onBackPressed, not the
        // nav stack, since nothing lies below it.
        composable<ReturnOrExchangeRoute.Reason> {
            OrderReturnOrExchangeReasonScreen(viewModel, viewState, navController, context, onBackPressed)(this, it)
        }
        composable<ReturnOrExchangeRoute.Selection> {
            OrderReturnOrExchangeSelectionScreen(viewModel, viewState, navController, context)(this, it)
        }
        composable<ReturnOrExchangeRoute.ExchangeVariation> {
            ExchangeVariantNavLambda(viewModel, viewState, navController, context)(this, it)
        }
        composable<ReturnOrExchangeRoute.ExchangeReview> {
            OrderReturnOrExchangeEntryContent(viewModel, viewState, navController, context)(this, it)
        }
        composable<ReturnOrExchangeRoute.ReturnSummary> {
            // Back here pops to the previous step instead of leaving the flow, and validation goes
            // straight to requestReturn.
            OrderReturnSummaryComposable(
                viewModel = viewModel,
                onBackPressed = navController::popBackStack,
                onValidationClick = viewModel::requestReturn,
            )
        }
    }

    // Binding the value to sheet gives a stable local for smart casts, which lets the SizeGuide
    // branch read sheet.requestState.
    when (val sheet = bottomSheet) {
        is OrderReturnOrExchangeBottomSheet.Policy -> OrderReturnOrExchangePolicyBottomSheet(
            isExchange = viewState.value.isExchangeAvailable,
            onLinkClick = { context.findActivity()?.openUrl(it) },
            onDismissRequest = viewModel::dismissBottomSheet
        )
        is OrderReturnOrExchangeBottomSheet.ReturnRequest -> OrderReturnOrExchangeReturnBottomSheet(
            response = viewState.value.confirmReturn,
            onContinueClick = {
                viewModel.dismissBottomSheet()
                onOrderReturned()
            }
        )
        is OrderReturnOrExchangeBottomSheet.ExchangeRequest -> {
            // Track the exchanged item once the exchange succeeds
            LaunchedEffect(viewState.value.exchangeSubmit) {
                // The effect is keyed on exchangeSubmit, so it restarts only when that value
                // changes. A single Success value is therefore tracked once, not on every
                // recomposition.
                if (viewState.value.exchangeSubmit is ExchangeSubmitResponseUiModel.Success) {
                    // listOfNotNull drops a missing SKU, so tracking may be sent with an empty
                    // list instead of failing.
                    val listItems = listOfNotNull(viewState.value.exchangeableItem?.item?.sku?.let { SkuIdUiModel.checkId(it) })
                    viewModel.trackOrder(
                        OrderTrackingUiModel.ExchangeSuccessBottomSheet(
                            listItems
                        )
                    )
                }
            }
            // The sheet receives exchangeSubmit in whatever state it is in. Continue dismisses the
            // sheet before calling onOrderExchanged, the same order the return sheet uses.
            OrderExchangeBottomSheet(
                response = viewState.value.exchangeSubmit,
                onContinueClick = {
                    viewModel.dismissBottomSheet()
                    onOrderExchanged()
                }
            )
        }
        is OrderReturnOrExchangeBottomSheet.SizeGuide -> OrderReturnOrExchangeSizeGuideBottomSheet(
            requestState = sheet.requestState,
            onDismissRequest = viewModel::dismissBottomSheet
        )
        // With no sheet requested, only the navigation graph is drawn.
        null -> Unit
    }

    // Leave the flow when the shipping group could not be found
    LaunchedEffect(Unit) {
        // Keyed on Unit, this check runs once when the host first enters composition, so an error
        // that arrives later does not trigger it.
        if (!viewModel.shippingGroupNotFoundError.isEmpty) {
            onBackPressed()
        }
    }
}
