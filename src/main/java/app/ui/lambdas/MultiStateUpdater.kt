package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Consolidated lambda class for state updates and multi-capture scenarios.
 */
class MultiStateUpdater(
    private val limit: Int,
    private val state: MutableState<Any>,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The kind selects the branch, and value must have the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // state.value = value to limit
            0 -> {
                state.value = (value as Int) to limit
            }
            // result -> state.value = result.lineCount >= limit && result.didOverflowHeight
            1 -> {
                val result = value as TextLayoutResult
                // Once the state is true it stays true, so later layouts never reset it. The state
                // must hold a Boolean.
                if (!(state.value as Boolean)) {
                    state.value = result.lineCount >= limit && result.didOverflowHeight
                }
            }
            // increments the counter while it is below the limit
            else -> {
                val currentValue = state.value as Int
                if (currentValue < limit) {
                    // The counter stops at the limit. For example, with limit 3 it goes 0, 1, 2, 3
                    // and then stays at 3.
                    state.value = currentValue + 1
                }
            }
        }
    }
}
