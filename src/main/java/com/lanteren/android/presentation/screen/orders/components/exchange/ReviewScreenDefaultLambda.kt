package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.spotlight.LazyDependencyProvider
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange

/**
 * Renders the review screen with the shared mock order unchanged, so whatever state it already
 * holds is what shows. Each callback is remembered so recomposition keeps the same instance
 * instead of building a new one.
 */
internal val reviewScreenDefaultLambda: @Composable () -> Unit = {
    // Snackbar state requires a composable context, so it must live inside
    // the lambda body rather than the top-level val initializer.
    val snackbarHostState = remember { SnackbarHostState() }

    OrderExchangeReviewScreen(
        orderReturnOrExchange = mockOrderReturnOrExchange,
        snackbarHostState = snackbarHostState,
        onBack = remember { LazyDependencyProvider(22) },
        onExchangeSubmit = remember { LazyDependencyProvider(23) },
        onRetry = remember { LazyDependencyProvider(24) },
        onFetchData = remember { LazyDependencyProvider(25) }
    )
}
