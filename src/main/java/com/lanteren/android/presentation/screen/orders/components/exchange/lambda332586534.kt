/*
 * Draws the reason screen with two returnable items, the plain item model followed by the
 * selected-item model, while the disclaimer and all other fields stay as in the mock state.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeSelectedItemUiModel

@JvmField
internal val lambda332586534: ComposableLambda = composableLambdaInstance(
    -332586534,
    false,
) @Composable {
    // The screen receives the items in list order. All seven callbacks do nothing, so nothing the
    // screen reports back changes this copied state.
    OrderReturnOrExchangeReasonScreen(
        state = mockOrderReturnOrExchange.copy(
            returnableItems = listOf(
                orderReturnOrExchangeItemUiModel,
                orderReturnOrExchangeSelectedItemUiModel,
            ),
        ),
        { _, _ -> },
        { _, _ -> },
        { },
        { },
        { },
        { },
        { },
    )
}
