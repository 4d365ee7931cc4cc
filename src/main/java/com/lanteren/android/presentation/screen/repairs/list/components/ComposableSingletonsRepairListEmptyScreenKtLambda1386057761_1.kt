/*
 * Renders RepairListEmptyScreen with the partial view and actions switched on, an empty body taken
 * from the shared singleton, and callbacks that do nothing.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

internal object ComposableSingletonsRepairListEmptyScreenKtLambda1386057761_1 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        RepairListEmptyScreen(
            visibleFullBody = ComposableSingletonsRepairListEmptyScreenKt.getLambda247035678(),
            isPartialVisible = true,
            onRetry = remember { {} },
            isActionsVisible = true,
            onAction = remember { {} },
        )
    }
}
