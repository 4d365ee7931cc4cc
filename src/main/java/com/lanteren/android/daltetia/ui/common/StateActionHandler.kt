/*
 * Wraps a callback as a no-argument function whose integer kind picks one of fifteen fixed
 * behaviours, plus a fallback, each pairing the onAction call with a write to the shared
 * MutableState. The state is typed Any?, and each kind casts or compares it to what it expects:
 * Boolean for kinds 0 and 8, WallpaperDownloadStateUiModel for 11 and 12, and bottom-sheet screen
 * values for 7 and 14. A kind paired with the wrong state type throws when invoked. Whether the
 * state is written before or after onAction decides which value the action sees.
 */
package com.lanteren.android.daltetia.ui.common

import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationBottomSheetScreen
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel
import com.lanteren.android.presentation.screen.spotlight.components.hotspotSize

class StateActionHandler(
    val onAction: () -> Unit,
    val state: MutableState<Any?>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Acts at most once per true value: the flag is cleared before onAction runs, so a
                // second invocation, or one made from inside onAction, finds false and does
                // nothing; a null or non-Boolean state fails the cast.
                if (state.value as Boolean) {
                    state.value = false
                    onAction()
                }
                return
            }
            1 -> {
                // The action runs first and still reads the old state, which becomes false only
                // after it returns.
                onAction()
                state.value = false
                return
            }
            2 -> {
                // The bare read in case 5 has no effect on the result.
                state.value = false
                onAction()
                return
            }
            3 -> {
                // Kinds 3, 4 and 5 run the action before raising the flag; kinds 6, 9, 10 and 13
                // raise it first, so their action already sees true.
                onAction()
                state.value = true
                return
            }
            4 -> {
                onAction()
                state.value = true
                return
            }
            5 -> {
                hotspotSize
                onAction()
                state.value = true
                return
            }
            6 -> {
                state.value = true
                onAction()
                return
            }
            7 -> {
                val value = state.value
                // onAction runs only for these two sheet values, but the state is reset to null in
                // every case, so any other sheet is dismissed without the action.
                if (value == DistantRepairFormBottomSheetScreen.BottomSheetExcludedRegion || value == DistantRepairFormBottomSheetScreen.BottomSheetLegal) {
                    onAction()
                }
                state.value = null
                return
            }
            8 -> {
                // With true, the state is only cleared and onAction is skipped; with false,
                // onAction runs and the state is left alone, so two calls starting from true give
                // one clear, then one action.
                if (state.value as Boolean) {
                    state.value = false
                    return
                } else {
                    onAction()
                    return
                }
            }
            9 -> {
                state.value = true
                onAction()
                return
            }
            10 -> {
                state.value = true
                onAction()
                return
            }
            11 -> {
                // Kinds 11 and 12 behave alike: the action runs only while the download has not
                // succeeded, and the state is read but never written.
                if (!((state.value as WallpaperDownloadStateUiModel).downloadSuccess)) {
                    onAction()
                    return
                } else {
                    return
                }
            }
            12 -> {
                if (!((state.value as WallpaperDownloadStateUiModel).downloadSuccess)) {
                    onAction()
                    return
                } else {
                    return
                }
            }
            13 -> {
                state.value = true
                onAction()
                return
            }
            14 -> {
                val value = state.value
                // Same shape as kind 7, but with a single accepted sheet value.
                if (value == MyInformationBottomSheetScreen.DeletedAccountConfirmation) {
                    onAction()
                }
                state.value = null
                return
            }
            else -> {
                // Any kind outside 0 to 14 lands here and clears the state before running the
                // action.
                state.value = null
                onAction()
                return
            }
        }
    }
}
