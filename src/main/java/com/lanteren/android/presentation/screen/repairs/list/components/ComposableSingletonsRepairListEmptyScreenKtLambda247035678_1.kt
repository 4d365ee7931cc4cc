/*
 * Supplies a composable block that emits nothing; RepairListEmptyScreen receives it as its full
 * body.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object ComposableSingletonsRepairListEmptyScreenKtLambda247035678_1 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = Unit
}
