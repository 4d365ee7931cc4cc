/*
 * Acts as a text field's change handler that keeps two states in step: the full TextFieldValue and
 * its plain text, reporting only edits that change the text.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Stores the new field value and calls onValueChange only when the text changed.
// Both modes behave the same.
class OnTextFieldValueChange(
    val onValueChange: (String) -> Unit,
    val textFieldValueState: MutableState<TextFieldValue>,
    val textState: MutableState<String>,
    val mode: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValueState: TextFieldValue) {
        when (mode) {
            0 -> {
                textFieldValueState.value = newTextFieldValueState
                // The comparison must read textState before the next line overwrites it, or
                // textChanged would always be false. Example: moving the cursor in "ab" keeps the
                // text "ab", so the field updates but onValueChange is skipped.
                val textChanged = textState.value != newTextFieldValueState.text
                textState.value = newTextFieldValueState.text
                if (textChanged) onValueChange(newTextFieldValueState.text)
            }
            else -> {
                textFieldValueState.value = newTextFieldValueState
                val textChanged = textState.value != newTextFieldValueState.text
                textState.value = newTextFieldValueState.text
                if (textChanged) onValueChange(newTextFieldValueState.text)
            }
        }
    }
}
