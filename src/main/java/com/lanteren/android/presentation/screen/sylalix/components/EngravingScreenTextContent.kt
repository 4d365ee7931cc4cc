/*
 * Shows the text tab by forwarding the caller's text field value and callbacks to showTextTabView,
 * adding the character limit, invalid-text flag and symbols flag taken from the view state.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState

internal class EngravingScreenTextContent(
    private val state: SylaLixViewState,
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onSymbolSelect: (SylaLixSymbolRowItem) -> Unit,
    private val onSymbolAction: (SylaLixSymbolAction, TextFieldValue) -> Unit,
    private val onDone: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only these limits and flags come from state; the displayed text is the separate value
        // parameter, which the caller supplies alongside onValueChange.
        val charLimit = state.charLimit

        val engravingInvalidText = state.engravingInvalidText

        showTextTabView(
            value = value,
            onValueChange = onValueChange,
            onSymbolSelect = onSymbolSelect,
            onSymbolAction = onSymbolAction,
            onDone = onDone,
            charLimit = charLimit,
            engravingInvalidText = engravingInvalidText,
            symbolsEnabled = state.isSylaLixSymbolsEnabled
        )
    }
}
