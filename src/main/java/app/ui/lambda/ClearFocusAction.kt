/*
 * Wraps an action as a no-argument function that also clears Compose focus, either before or after
 * running the action.
 */
package app.ui.lambda

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction private constructor(
    private val order: Int,
    private val action: () -> Unit,
    private val focusManager: FocusManager
) : () -> Unit {
    /**
     * Passing the focus manager first selects order 0, which clears focus before the action runs;
     * passing the action first selects order 1, which clears focus afterwards.
     */
    constructor(focusManager: FocusManager, action: () -> Unit) : this(0, action, focusManager)
    constructor(action: () -> Unit, focusManager: FocusManager) : this(1, action, focusManager)

    override fun invoke() {
        when (order) {
            0 -> {
                focusManager.clearFocus()
                action()
            }
            else -> {
                action()
                focusManager.clearFocus()
            }
        }
    }
}
