/*
 * Holds one of two no-argument actions, chosen by variant, with its inputs in first and second,
 * which are cast to their expected types on every call. Variant 0 copies a TextFieldValue into a
 * MutableState only when selection or composition differs, while any other variant clears text
 * through a callback and then requests focus.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

class DispatchingFunction0(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val value = first as TextFieldValue
                val state = second as MutableState<TextFieldValue>
                // Only push the value when the selection or composition actually changed
                if (value.selection != state.value.selection
                    || value.composition != state.value.composition
                ) {
                    state.value = value
                }
                return Unit
            }
            else -> {
                (first as (TextFieldValue) -> Unit).invoke(TextFieldValue())
                (second as FocusRequester).requestFocus()
                return Unit
            }
        }
    }
}
