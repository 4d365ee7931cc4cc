package com.lanteren.android.daltetia.ui.theme.atoms.textfield

/**
 * Defines the visibility mode of the clear button in a text field.
 *
 * - [Never]: Button is never shown.
 * - [Always]: Button is always shown.
 * - [WhileEditing]: Button is shown while the field is being edited.
 *
 */
enum class ClearButtonMode {
    /**
     * Never is the first constant, so its ordinal is zero.
     */
    Never,
    Always,
    WhileEditing
}
