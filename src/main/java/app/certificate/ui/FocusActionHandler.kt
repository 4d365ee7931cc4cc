/*
 * Runs a focus action and ignores its argument: mode 1 moves focus down to the next field, and
 * every other mode clears focus.
 */
package app.certificate.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusActionHandler(
    val focusManager: FocusManager,
    val mode: Int
) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        when (mode) {
            0 -> focusManager.clearFocus()
            1 -> focusManager.moveFocus(FocusDirection.Down)
            else -> focusManager.clearFocus()
        }
    }
}
