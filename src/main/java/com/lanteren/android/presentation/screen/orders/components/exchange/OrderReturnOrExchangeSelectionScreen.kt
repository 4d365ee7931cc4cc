package com.lanteren.android.presentation.screen.orders.components.exchange

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.callbacks4.ContactUsActionHandler
import app.callbacks4.PolicySelectionAction
import app.callbacks4.ReturnExchangeActionHandler
import app.callbacks4.ReturnExchangeBackHandler
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Navigation destination for picking items and choosing between exchange, return and contact.
 */
internal class OrderReturnOrExchangeSelectionScreen constructor(
    private val viewModel: OrderReturnOrExchangeViewModel,
    private val state: State<OrderReturnOrExchangeViewState>,
    private val navHostController: NavHostController,
    private val context: Context,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animationScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so the selection is cleared once when this destination enters
        // composition, not on every recomposition.
        LaunchedEffect(key1 = Unit) { viewModel.clearSelection() }
        val variations = state.value.variations
        // Tracks the selection screen once the variations have finished loading.
        LaunchedEffect(key1 = variations) {
            if (
                state.value.variations != null &&
                state.value.variations != VariationsResponseUiModel.Loading
            ) {
                // Each SKU is passed through SkuIdUiModel.checkId before being wrapped, so the
                // tracked IDs match the domain SkuId form.
                val selectedSkus = state.value.selectedItems
                    .map { it.item.sku }
                    .map { SkuIdUiModel.checkId(it) }
                    .map { SkuId(it) }
                // canSubmit() reports whether exchange can proceed and is sent as the
                // exchange-enabled flag.
                val selectedExchangeItemsCount = state.value.canSubmit()
                viewModel.trackOrder(
                    OrderTrackingUiModel.ExchangeSelectionScreen(
                        skuIds = selectedSkus,
                        isExchangeEnabled = selectedExchangeItemsCount,
                    )
                )
            }
        }

        // Exchange and return share one handler type; the trailing integer selects which flow it
        // runs (1 here, 2 below).
        val proceedToExchangeAction = remember(viewModel, state, navHostController) {
            ReturnExchangeActionHandler(
                viewModel,
                navHostController,
                state,
                1,
            )
        }

        val proceedToReturnAction = remember(viewModel, state, navHostController) {
            ReturnExchangeActionHandler(
                viewModel,
                navHostController,
                state,
                2,
            )
        }

        val contactUsAction = remember(viewModel, context, state) {
            ContactUsActionHandler(
                viewModel,
                context,
                state,
                0,
            )
        }

        val selectPoliciesCallback = remember(viewModel) {
            PolicySelectionAction(viewModel, 3)
        }

        // Remembered so the back handler passed down keeps a stable identity across
        // recompositions.
        val onBackHandlerPressed = remember(navHostController, viewModel) {
            ReturnExchangeBackHandler(navHostController, viewModel)
        }

        OrderReturnOrExchangeSelectionComposable(
            viewModel,
            proceedToExchangeAction,
            proceedToReturnAction,
            contactUsAction,
            selectPoliciesCallback,
            onBackHandlerPressed,
        )
    }
}
