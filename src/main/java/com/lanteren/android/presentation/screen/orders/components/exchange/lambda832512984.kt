/*
 * Draws the reason screen with one returnable item, the mock state's own disclaimer and callbacks
 * that do nothing.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeItemUiModel

@JvmField
internal val lambda832512984: ComposableLambda = composableLambdaInstance(
    -832512984,
    false,
) @Composable {
    // No string resource is read here. The block depends only on the mock models, unlike the
    // variant that also sets returnDisclaimer.
    OrderReturnOrExchangeReasonScreen(
        state = mockOrderReturnOrExchange.copy(
            returnableItems = listOf(orderReturnOrExchangeItemUiModel),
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
