/*
 * Shows the exchange review screen for the mock order, with its selected variants forced into the
 * Loading state. Each callback is a LazyDependencyProvider kept across recompositions by remember.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.spotlight.LazyDependencyProvider
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange

/**
 * copy keeps every other field of mockOrderReturnOrExchange as it is, so only the selectedVariants
 * state differs from the default review lambda.
 */
internal val reviewScreenLoadingLambda: @Composable () -> Unit = {
    val baseOrder = mockOrderReturnOrExchange
    val loadingOrder = baseOrder.copy(
        selectedVariants = ExchangeSetupResponseUiModel.Loading
    )
    val snackbarHostState = remember { SnackbarHostState() }
    OrderExchangeReviewScreen(
        orderReturnOrExchange = loadingOrder,
        snackbarHostState = snackbarHostState,
        onBack = remember { LazyDependencyProvider(26) },
        onExchangeSubmit = remember { LazyDependencyProvider(27) },
        onRetry = remember { LazyDependencyProvider(28) },
        onFetchData = remember { LazyDependencyProvider(29) }
    )
}
