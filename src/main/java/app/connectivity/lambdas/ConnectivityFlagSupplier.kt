package app.connectivity.lambdas

import androidx.compose.runtime.mutableStateOf

/** Returns the captured flag, or a new mutable state holding it (negated for case 2). */
class ConnectivityFlagSupplier(val flag: Boolean, val caseIndex: Int) : () -> Any {
    /**
     * Cases 0 and 1 hand back the plain flag; only cases 2 and above wrap it in new state.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> flag
        1 -> flag
        2 -> mutableStateOf(!flag)
        else -> mutableStateOf(flag)    }
}
