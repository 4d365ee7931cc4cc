/*
 * Hides a modal bottom sheet in a way chosen by [kind]. Kind 0 works inline: it may call
 * onDismiss, hides the sheet with hideSilently and clears the screen state itself. Every other
 * kind passes onDismiss and the screen state to a StateActionHandler given to sheetState.hide.
 */
package app.cyletra.lambdas2

import androidx.compose.runtime.MutableState
import com.lanteren.android.daltetia.ui.common.StateActionHandler
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen

/**
 * Closes the bottom sheet; [kind] selects how the sheet is hidden and what runs afterwards.
 */
class BottomSheetDismissLambda(
    val sheetState: LVModalBottomSheetState,
    val onDismiss: () -> Unit,
    val screenState: MutableState<DistantRepairFormBottomSheetScreen?>,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Always sets kind to 0, so objects built this way take the inline branch; onDismiss and
     * sheetState come in swapped order compared with the primary constructor.
     */
    constructor(
        onDismiss: () -> Unit,
        sheetState: LVModalBottomSheetState,
        screenState: MutableState<DistantRepairFormBottomSheetScreen?>,
    ) : this(sheetState, onDismiss, screenState, 0)

    override fun invoke() {
        // The handler clears the screen state whatever its content type.
        @Suppress("UNCHECKED_CAST")
        val anyScreenState = screenState as MutableState<Any?>
        when (kind) {
            0 -> {
                // onDismiss runs only when the excluded-region or legal screen is open, and it
                // runs before the state is cleared below, so it can still read which screen was
                // shown.
                if (screenState.value == DistantRepairFormBottomSheetScreen.BottomSheetExcludedRegion ||
                    screenState.value == DistantRepairFormBottomSheetScreen.BottomSheetLegal
                ) {
                    onDismiss()
                }
                sheetState.hideSilently()
                screenState.value = null
            }
            // The handler codes 7, 14 and 15 are passed through unchanged; this class does not
            // read them.
            1 -> sheetState.hide(StateActionHandler(onDismiss, anyScreenState, 7))
            2 -> sheetState.hide(StateActionHandler(onDismiss, anyScreenState, 14))
            else -> sheetState.hide(StateActionHandler(onDismiss, anyScreenState, 15))
        }
    }
}
