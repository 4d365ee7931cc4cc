/*
 * Provides two shared composable blocks for the return-or-exchange selection screen. One is a
 * RowScope block that fills a push card with the return image, title and description, taking its
 * content styling from the theme and its text from string resources. The other renders the
 * selection screen with mock order data, a remembered SnackbarHostState and five empty callbacks.
 * Top-level values wrap the object's fields as ComposableLambda instances, so each block is built
 * once and reused.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.android.presentation.screen.orders.models.mockOrderReturnOrExchange
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Unlike the other key in this file, this key is positive and matches the digits of its value
 * name.
 */
internal val lambda_1039576347: ComposableLambda =
    composableLambdaInstance(
        key = 1039576347,
        tracked = false,
        block = ComposableSingletonsOrderReturnOrExchangeSelectionScreen.lambda1039576347,
    )

/**
 * This key is negative while the value name has no sign.
 */
internal val lambda_745654490: ComposableLambda =
    composableLambdaInstance(
        key = -745654490,
        tracked = false,
        block = ComposableSingletonsOrderReturnOrExchangeSelectionScreen.lambda745654490,
    )

/**
 * Because the blocks are fields of an object, each exists once per process. The remember call
 * keeps the same SnackbarHostState across recompositions while the screen block stays in
 * composition.
 */
internal object ComposableSingletonsOrderReturnOrExchangeSelectionScreen {

    // Content of the "return" push card
    val lambda1039576347: @Composable RowScope.() -> Unit = {
        LVPushCardContent(
            content = LVAppDalteTiaTheme.pushCardsContent.content,
            image = painterResource(R.drawable.order_return_or_exchange_return),
            title = stringResource(CoreR.string.exchange_select_action_return),
            description = stringResource(CoreR.string.exchange_select_action_return_description),
        )
    }

    // Selection screen filled with mock data
    val lambda745654490: @Composable () -> Unit = {
        OrderReturnOrExchangeSelectionScreen(
            mockOrderReturnOrExchange,
            remember { SnackbarHostState() },
            {},
            {},
            {},
            {},
            {},
        )
    }
}
