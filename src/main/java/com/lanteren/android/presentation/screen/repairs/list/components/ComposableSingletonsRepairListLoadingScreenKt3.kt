/*
 * Renders RepairListLoadingScreen with the shared empty block as its content.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object ComposableSingletonsRepairListLoadingScreenKt3 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // getLambda490387168 returns loadingContent, not the padded field, so this slot gets the
        // block that emits nothing.
        RepairListLoadingScreen(
            paddedLoadingContent = ComposableSingletonsRepairListLoadingScreenKt.getLambda490387168(),
        )
    }
}
