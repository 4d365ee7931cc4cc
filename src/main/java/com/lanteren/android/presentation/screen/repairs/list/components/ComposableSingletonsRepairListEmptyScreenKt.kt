/*
 * Builds two shared composable lambdas for the empty repair list: one wraps a block that draws
 * nothing, the other wraps a block that renders RepairListEmptyScreen using the first as its body.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsRepairListEmptyScreenKt {
    val emptyScreenContent: ComposableLambda = composableLambdaInstance(
        key = 247035678,
        tracked = false,
        ComposableSingletonsRepairListEmptyScreenKtLambda247035678_1,
    )
    val emptyScreenWithActionsContent: ComposableLambda = composableLambdaInstance(
        key = 1386057761,
        tracked = false,
        ComposableSingletonsRepairListEmptyScreenKtLambda1386057761_1,
    )

    /**
     * Both getters return the cached ComposableLambda, cast unchecked to a two-argument composable
     * function.
     */
    fun getLambda1386057761(): Function2<Composer, Int, Unit> =
        emptyScreenWithActionsContent as Function2<Composer, Int, Unit>

    fun getLambda247035678(): Function2<Composer, Int, Unit> =
        emptyScreenContent as Function2<Composer, Int, Unit>
}
