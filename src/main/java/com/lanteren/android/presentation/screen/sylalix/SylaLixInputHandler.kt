package com.lanteren.android.presentation.screen.sylalix

import androidx.compose.ui.text.input.TextFieldValue

// mode 0 handles text field changes, any other mode toggles the last engraving state flag
class SylaLixInputHandler(
    private val viewModel: SylaLixViewModel,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * The cast fails with ClassCastException when input does not match the mode.
     */
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val textFieldValue = input as TextFieldValue
                // Focus is reported before the text change is applied.
                viewModel.onTextFieldFocused()
                viewModel.onTextChanged(textFieldValue)
            }
            else -> {
                val enabled = input as Boolean
                // Only the symbols flag is passed; every other flag keeps its false default.
                viewModel.updateEngravingState(isSylaLixSymbolsEnabled = enabled)
            }
        }
    }
}
