/*
 * Renders OrderReturnSummaryScreen from the mocked return state, with empty back and validation
 * callbacks. Each lambda remembers its own SnackbarHostState, so the host survives recomposition.
 * The second lambda copies the mock and replaces its selected items with the same selected item
 * listed twice.
 */
package com.lanteren.android.presentation.screen.orders.components.returns

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeSelectedItemUiModel

/**
 * Both lambdas are internal, so only code in this module can reach them.
 */
object ComposableSingletonsOrderReturnSummaryScreenKt {

    // Summary screen content built from the mocked return
    internal val summaryPreviewContent: @Composable () -> Unit = {
        OrderReturnSummaryScreen(
            mockOrderReturnOrExchange,
            remember { SnackbarHostState() },
            {},
            {}
        )
    }

    // Summary screen content with two selected items
    internal val summaryWithSelectedItemsPreviewContent: @Composable () -> Unit = {
        OrderReturnSummaryScreen(
            mockOrderReturnOrExchange.copy(
                selectedItems = listOf(
                    orderReturnOrExchangeSelectedItemUiModel,
                    orderReturnOrExchangeSelectedItemUiModel
                )
            ),
            remember { SnackbarHostState() },
            {},
            {}
        )
    }
}
