/*
 * Wraps a Compose FocusManager as a no-argument function that clears focus for every branch value.
 */
package app.actions3

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    val focusManager: FocusManager,
    val branch: Int
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            0 -> focusManager.clearFocus()
            else -> focusManager.clearFocus()
        }
    }
}
