/*
 * Supplies another composable block that takes a Modifier, discards it along with Composer and
 * changed, and draws nothing.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposableSingletonsRepairListScreenKt2 : Function3<Modifier, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        it: Modifier,
        composer: Composer,
        changed: Int,
    ) = Unit
}
