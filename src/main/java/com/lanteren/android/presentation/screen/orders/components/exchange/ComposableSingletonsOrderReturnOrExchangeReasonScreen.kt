/*
 * Wraps four functions of ComposableSingletonsOrderReturnOrExchangeReasonScreen as
 * ComposableLambda instances. Each is created once, when these top-level values are first loaded,
 * and is then shared by every caller.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each key identifies its lambda's group in the composition. Three of the four keys carry a minus
 * sign that the value names lack, so names and keys cannot be paired by digits alone.
 */
internal val lambda_832512984: ComposableLambda = composableLambdaInstance(
    key = -832512984,
    tracked = false,
    block = ComposableSingletonsOrderReturnOrExchangeReasonScreen::lambda832512984
)

internal val lambda_332586534: ComposableLambda = composableLambdaInstance(
    key = -332586534,
    tracked = false,
    block = ComposableSingletonsOrderReturnOrExchangeReasonScreen::lambda332586534
)

internal val lambda_1224524938: ComposableLambda = composableLambdaInstance(
    key = -1224524938,
    tracked = false,
    block = ComposableSingletonsOrderReturnOrExchangeReasonScreen::lambda1224524938
)

internal val lambda_288103213: ComposableLambda = composableLambdaInstance(
    key = 288103213,
    tracked = false,
    block = ComposableSingletonsOrderReturnOrExchangeReasonScreen::lambda288103213
)
