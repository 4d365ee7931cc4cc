/*
 * Draws the reason screen from the mock order state, cut down to a single returnable item and with
 * the already-returned banner text as the return disclaimer; every callback does nothing.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeItemUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@JvmField
internal val lambda1224524938: ComposableLambda = composableLambdaInstance(
    -1224524938,
    false,
) @Composable {
    // stringResource needs an active composition, so the disclaimer is read inside the block and
    // not when the field is set up. Fields not named in copy keep their mock values.
    OrderReturnOrExchangeReasonScreen(
        state = mockOrderReturnOrExchange.copy(
            returnableItems = listOf(orderReturnOrExchangeItemUiModel),
            returnDisclaimer = stringResource(CoreR.string.return_an_order_product_from_parcel_already_returned_banner_description),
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
