/*
 * Draws the reason screen with the mock state's own returnable items, replacing only the
 * disclaimer with the already-returned banner text.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange
import com.lanteren.foundation.resources.phrase.CoreR

@JvmField
internal val lambda288103213: ComposableLambda = composableLambdaInstance(
    288103213,
    false,
) @Composable {
    // The two callbacks that take two arguments and the five that take none all ignore their
    // input, so actions on the screen never alter this state.
    OrderReturnOrExchangeReasonScreen(
        state = mockOrderReturnOrExchange.copy(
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
