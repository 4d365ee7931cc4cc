/*
 * Renders the cart's perfume-samples area as a lazy list item: a horizontally padded column that,
 * when samples are shown, holds a card listing the selected samples. The card's add action and
 * per-sample removal go to the callbacks passed at construction.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.remember.spacedBy16
import com.lanteren.android.presentation.screen.cart.components.giftmessage.PerfumeSamplesCard
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleState
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel

internal class NativeCartPerfumeSamplesItem(
    private val padding: Dp,
    private val showSamples: Boolean,
    private val state: NativeCartViewState,
    private val onAdd: () -> Unit,
    private val onSelect: (PerfumeSampleUiModel) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier.padding(horizontal = padding),
            verticalArrangement = Arrangement.spacedBy16(),
            horizontalAlignment = Alignment.Start,
        ) {
            // When showSamples is false, the column is still emitted but holds nothing.
            if (showSamples) {
                // The filter runs again on every recomposition and drops samples in any state
                // other than SELECTED. The card is called even if no samples are left, and
                // removing a sample passes that sample to onSelect.
                PerfumeSamplesCard(
                    modifier = Modifier.fillMaxWidth(),
                    samples = state.perfumeSampleList.filter { it.state == PerfumeSampleState.SELECTED },
                    openPerfumeSamples = onAdd,
                    onRemoveSample = onSelect
                )
            }
        }
    }
}
