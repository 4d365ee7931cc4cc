/*
 * Builds an exchange setup from the mock setup's product and shipping address plus a
 * collect-in-store shipping method. It wraps that setup in a Result and shows the exchange review
 * screen with it as the order's selected variants. The four callbacks are ClickHandler instances
 * numbered 0 to 3, each remembered so that recomposition keeps the same instance.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks4.ClickHandler
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupShippingMethodUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupUiModel
import com.lanteren.android.presentation.screen.orders.models.createExchangeSetupMock
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange

/**
 * createExchangeSetupMock runs on every recomposition because it is not remembered. Its own
 * shipping method is dropped, so the screen always gets this ClickAndCollect value with its fixed
 * title, subtitle and details.
 */
internal val reviewScreenWithSetupLambda: @Composable () -> Unit = {
    val baseOrder = mockOrderReturnOrExchange
    val setupMock = createExchangeSetupMock()
    val pickupShippingMethod = ExchangeSetupShippingMethodUiModel.ClickAndCollect(
        title = "Collect-in-store",
        subtitle = "EXAMPLE CITY CENTRAL STORE",
        details = "Please bring the following items in order to pickup your order: Photo ID, The Credit Card used to place the order, and the order confirmation email."
    )
    val exchangeSetup = ExchangeSetupUiModel(
        product = setupMock.product,
        shippingAddress = setupMock.shippingAddress,
        shippingMethod = pickupShippingMethod
    )
    val orderWithSetup = baseOrder.copy(
        selectedVariants = ExchangeSetupResponseUiModel.Result(setup = exchangeSetup)
    )
    val snackbarHostState = remember { SnackbarHostState() }
    OrderExchangeReviewScreen(
        orderReturnOrExchange = orderWithSetup,
        snackbarHostState = snackbarHostState,
        onBack = remember { ClickHandler(0) },
        onExchangeSubmit = remember { ClickHandler(1) },
        onRetry = remember { ClickHandler(2) },
        onFetchData = remember { ClickHandler(3) }
    )
}
