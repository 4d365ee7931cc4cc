/*
 * Renders the exchange variant selection destination of a nav graph using the shared view model,
 * view state, nav controller and context. On entry it sends a variation screen tracking event. It
 * then wires the screen's callbacks so they report to the view model and either navigate to the
 * exchange review route or go back.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks4.ContactUsActionHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

internal class ExchangeVariantNavLambda(
    private val model: OrderReturnOrExchangeViewModel,
    private val state: State<OrderReturnOrExchangeViewState>,
    private val controller: NavHostController,
    private val context: Context
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        AnimatedContentScope: AnimatedContentScope,
        NavBackStackEntry: NavBackStackEntry,
    ) {
        // Keyed on Unit, so the event is sent once when this destination enters composition and
        // not on later recompositions; the sku is read from state at that moment.
        LaunchedEffect(
            key1 = Unit,
            block = {
                val skuId = state.value.exchangeableItem?.item?.sku?.let {
                    SkuIdUiModel.checkId(it)
                }
                model.trackOrder(
                    OrderTrackingUiModel.ExchangeVariationScreen(listOfNotNull(skuId))
                )
            },
        )

        OrderExchangeVariantSelectionComposable(
            viewModel = model,
            onConfirmExchange = { categoryOptionId ->
                state.value.exchangeableItem?.item?.sku?.let {
                    val skuId = state.value.selectedVariants.lastOrNull()?.sku ?: categoryOptionId
                    model.trackOrder(
                        OrderTrackingUiModel.ConfirmVariationClick(skus = listOf(SkuIdUiModel.checkId(it)))
                    )
                    controller.navigate(ReturnOrExchangeRoute.ExchangeReview(skuId))
                }
            },
            onOptionSelected = model::selectExchangeCategoryOption,
            onContactUsClick = (remember(model, context, state) {
                ContactUsActionHandler(model, context, state, 1)
            })::invoke,
            // The built view model opens the size guide sheet from openProductDetails.
            onSizeGuideClick = model::openProductDetails,
            onBackPressed = {
                controller.popBackStack().also {
                    model.goBack()
                }
            },
        )
    }
}
