/*
 * Shows the size tab by passing the view state's size list and selected size, along with both
 * callbacks, unchanged to showSizeTabView; the state is read each time the composable runs.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState

internal class EngravingScreenSizeTabs(
    private val state: SylaLixViewState,
    private val onSizeSelect: (Int, String) -> Unit,
    private val onTabClick: (EngravingConfigTabViewModelModel) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showSizeTabView(
            state.listOfSize,
            state.selectedSize,
            onSizeSelect,
            onTabClick
        )
    }
}
