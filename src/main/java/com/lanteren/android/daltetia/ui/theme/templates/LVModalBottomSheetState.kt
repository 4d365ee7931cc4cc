@file:OptIn(ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A state class that manages the content displayed in the modal bottom sheet
 * and ensures that hidden state is correctly reflected in the bottom sheet content after dismissed
 */
class LVModalBottomSheetState(
    internal val sheetState: SheetState,
    val coroutineScope: CoroutineScope,
    initialShowBottomSheet: Boolean = false
) {
    /**
     * Separate from sheetState: this decides whether the sheet is composed at all, while
     * sheetState only tracks its expansion.
     */
    private val showBottomSheetState = mutableStateOf(initialShowBottomSheet)
    val currentValue: SheetValue
        get() = sheetState.currentValue
    val showBottomSheet: Boolean
        get() = showBottomSheetState.value

    // Counts the show and hide requests, so a hide that ends after a later show leaves the sheet shown.
    private var requests = 0

    fun show() {
        requests++
        showBottomSheetState.value = true
    }

    fun hide(onHidden: () -> Unit = {}) {
        val request = ++requests
        // The flag is cleared only after the hide animation's job completes, including on
        // cancellation, so the sheet stays composed while it animates out and onHidden runs last.
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            if (request == requests) showBottomSheetState.value = false
            onHidden()
        }
    }

    /** Hides the sheet like [hide], with nothing to run once it is hidden. */
    fun hideSilently() = hide()

    companion object {
        fun saver(
            sheetState: SheetState,
            coroutineScope: CoroutineScope
        ): Saver<LVModalBottomSheetState, Boolean> = object : Saver<LVModalBottomSheetState, Boolean> {

            // Only the visibility flag is saved; the sheet state and scope are not saved and come
            // from the saver's arguments on restore.
            override fun SaverScope.save(value: LVModalBottomSheetState): Boolean {
                return value.showBottomSheet
            }

            override fun restore(value: Boolean): LVModalBottomSheetState {
                return LVModalBottomSheetState(sheetState, coroutineScope, value)
            }
        }
    }
}
