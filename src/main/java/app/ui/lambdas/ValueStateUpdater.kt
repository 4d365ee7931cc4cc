/*
 * Stores an incoming untyped value into one MutableState<Any?>, with the constructor's kind
 * choosing the cast or change applied first. Most kinds cast the value and store it unchanged.
 * Kind 0 pairs an Int with -1, kind 14 keeps a layout's size, and kinds 19 to 21 store the
 * opposite of the switch state passed in.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.renvivel.perfectlib.CameraView
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.ThemeAnimationContext

/**
 * Consolidated lambda class for generic state updates.
 */
class ValueStateUpdater(
    private val kind: Int,
    private val state: MutableState<Any?>
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // pairs the value with -1
            0 -> state.value = (value as Int) to -1
            1 -> state.value = value as ThemeAnimationContext
            2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 15, 16, 17, 18, 26, 27 -> state.value = value as Boolean
            10, 24, 25 -> state.value = value as IntSize
            14 -> state.value = (value as LayoutCoordinates).size
            // toggles between ACCEPTED and DENIED
            19, 20, 21 -> {
                val legalState = value as LVSwitchLegalState
                // This reads the argument, not the current state, so the stored result flips
                // whatever value the caller passes, and any value other than ACCEPTED becomes
                // ACCEPTED.
                state.value = if (legalState == LVSwitchLegalState.ACCEPTED) {
                    LVSwitchLegalState.DENIED
                } else {
                    LVSwitchLegalState.ACCEPTED
                }
            }
            22, 23 -> state.value = value as String
            28 -> state.value = value as CameraView
            else -> state.value = value as String
        }
    }
}
