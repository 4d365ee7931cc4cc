/*
 * Provides an empty composable block; the loading screen receives it through loadingContent and
 * draws nothing from it.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object ComposableSingletonsRepairListLoadingScreenKt2 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = Unit
}
