/*
 * Serves as the content of the exchange-review navigation destination. It reads the requested SKU
 * from the back-stack entry and asks the view model to set up the exchange for it. It also starts
 * ExchangeReviewEffect once, builds remembered callbacks around the handler classes, and passes
 * everything to OrderExchangeReviewComposable. The view model, state, controller and context given
 * to the constructor are shared by all the handlers.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.callbacks4.ContactUsActionHandler
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import app.callbacks4.ReturnExchangeActionHandler
import app.callbacks4.ReturnExchangeBackHandler
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Implements the composable (AnimatedContentScope, NavBackStackEntry) function type, so an
 * instance can be passed directly as a destination's content lambda.
 */
class OrderReturnOrExchangeEntryContent(
    private val model: OrderReturnOrExchangeViewModel,
    private val state: State<OrderReturnOrExchangeViewState>,
    private val controller: NavHostController,
    private val context: Context
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Decodes the typed ExchangeReview route from the entry's arguments.
        val buyItId = entry.toRoute<ReturnOrExchangeRoute.ExchangeReview>().skuToRequest
        // The setup request restarts only when this key is unequal to the previous composition's
        // key, so it depends on SkuIdUiModel's equality.
        LaunchedEffect(key1 = SkuIdUiModel(buyItId)) {
            model.requestExchangeSetup(buyItId)
        }
        // The Unit key runs this once per entry into composition, in a coroutine that is cancelled
        // when the destination leaves.
        LaunchedEffect(key1 = Unit) {
            ExchangeReviewEffect(model, state).invoke(this)
        }

        // Keyed on model, so the child receives the same function reference across recompositions.
        val viewModelAction: () -> Unit = remember(model) {
            // The built view model submits the exchange from closeScreen.
            model::closeScreen
        }

        // The trailing number picks which action the shared handler class runs.
        val onReasonContentAction: () -> Unit = remember(model, state, controller) {
            // Only the handler is remembered, and the wrapper lambda made by let is created anew
            // on each recomposition.
            ReturnExchangeActionHandler(model, controller, state, 3)
        }.let { handler -> { handler.invoke() } }

        val onViewToItemAction: () -> Unit = remember(model, context, state) {
            ContactUsActionHandler(model, context, state, 2)
        }.let { handler -> { handler.invoke() } }

        // The Boolean result of popBackStack is discarded.
        val onErrorReasonAction: () -> Unit = remember(controller) {
            { controller.popBackStack() }
        }

        val onConfirmAction: () -> Unit = remember(model, controller) {
            ReturnExchangeBackHandler(model, controller, 2)
        }.let { handler -> { handler.invoke() } }

        // Arguments are positional, so reordering that function's same-typed parameters would
        // silently swap these callbacks.
        OrderExchangeReviewComposable(
            model,
            viewModelAction,
            onReasonContentAction,
            onViewToItemAction,
            onErrorReasonAction,
            onConfirmAction,
        )
    }
}
