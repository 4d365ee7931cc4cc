/*
 * Works as a no-argument callback. Invoking it empties the shared query text and then asks the
 * focus manager to release focus.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
    private val queryState: MutableState<String>,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        // Both modes clear the query and drop focus.
        when (mode) {
            0 -> {
                queryState.value = ""
                // With force set to false, a focused element that refuses to give up focus keeps
                // it. The query is already empty by then.
                focusManager.clearFocus(force = false)
            }
            else -> {
                queryState.value = ""
                focusManager.clearFocus(force = false)
            }
        }
    }
}
