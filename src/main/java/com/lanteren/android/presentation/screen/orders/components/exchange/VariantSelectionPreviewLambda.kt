package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks.ActionDispatcher3
import app.callbacks4.ClickHandler
import spotlight.ValueHandler
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange

/**
 * Renders the variant selection screen with the shared mock order. Each handler is wrapped in
 * remember so recomposition reuses the same instance and does not hand the screen new callback
 * objects.
 */
internal val variantSelectionPreviewLambda: @Composable () -> Unit = {
    // Snackbar state requires a composable context, so it must live inside
    // the lambda body rather than the top-level val initializer.
    val snackbarHostState = remember { SnackbarHostState() }

    OrderExchangeVariantSelectionScreen(
        orderToExchange = mockOrderReturnOrExchange,
        snackbarHostState = snackbarHostState,
        onBack = remember { ValueHandler(28) },
        onSelectVariant = remember { ActionDispatcher3(8) },
        onSaveSelection = remember { ClickHandler(4) },
        onReturnPolicy = remember { ValueHandler(29) },
        onRetry = remember { ClickHandler(5) }
    )
}
