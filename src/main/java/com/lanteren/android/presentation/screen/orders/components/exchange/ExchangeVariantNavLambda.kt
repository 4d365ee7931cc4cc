package com.lanteren.android.presentation.screen.orders.components.exchange

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        AnimatedContentScope: AnimatedContentScope,
        NavBackStackEntry: NavBackStackEntry,
        Composer: Composer,
        changed: Int
    ) {
        // Keyed on Unit, so tracking fires once when this destination enters composition, not on
        // every recomposition.
        LaunchedEffect(
            key1 = Unit,
            block = {
                val skuId = state.value.exchangeableItem?.item?.sku?.also {
                    // The check runs only for a non-null sku, before it is tracked.
                    SkuIdUiModel.checkId(it)
                }
                model.trackOrder(
                    OrderTrackingUiModel.ExchangeVariationScreen(listOf(skuId))
                )
            },
        )

        OrderExchangeVariantSelectionComposable(
            viewModel = model,
            handleContinueClick = { categoryOptionId ->
                state.value.exchangeableItem?.item?.sku?.let {
                    // The chosen category option becomes the sub-category of the sku id, and that
                    // string is embedded in the exchange route.
                    val skuId = SkuIdUiModel.from(it, subCategoryId = categoryOptionId)
                    controller.navigate(ReturnExchangeScreen.ExchangeState(skuId.toSkuIdString()).route)
                }
            },
            onSizeSelect = model::selectExchangeOption,
            openProductDetails = {
                model.openProductDetails(context, state.value)
            },
            openSizeGuide = model::requestSizeGuide,
            backHandler = {
                controller.popBackStack().also {
                    // The orders list is shown whether or not popBackStack actually removed an
                    // entry.
                    model.showOrdersList()
                }
            },
            composer = Composer
        )
    }
}
