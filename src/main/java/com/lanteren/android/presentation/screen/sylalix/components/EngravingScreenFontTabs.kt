/*
 * Shows the font tab by passing the view state's font list and selected font, along with both
 * callbacks, unchanged to showFontTabView; the state is read each time the composable runs.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState

internal class EngravingScreenFontTabs(
    private val state: SylaLixViewState,
    private val onFontSelect: (String, Int) -> Unit,
    private val onTabClick: (EngravingConfigTabViewModelModel) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showFontTabView(
            state.listOfFont,
            state.selectedFont,
            onFontSelect,
            onTabClick
        )
    }
}
