/*
 * Draws a progress indicator centred in the area left after applying the caller's padding.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lanteren.android.presentation.compose.components.ProgressView

internal object ComposableSingletonsRepairListLoadingScreenKt1 : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        // Padding comes before fillMaxSize, so the Box fills only the space inside the insets;
        // zero padding lets it fill everything.
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // align(Center) overrides the Box's TopStart alignment for this child, keeping the
            // indicator in the middle.
            ProgressView(
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
