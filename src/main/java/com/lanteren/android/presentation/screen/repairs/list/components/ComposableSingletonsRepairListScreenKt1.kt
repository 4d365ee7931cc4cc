/*
 * Supplies a composable block that receives a Modifier, ignores it and emits no UI, returning Unit
 * on every call.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposableSingletonsRepairListScreenKt1 : Function3<Modifier, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        it: Modifier,
        composer: Composer,
        changed: Int,
    ) = Unit
}
