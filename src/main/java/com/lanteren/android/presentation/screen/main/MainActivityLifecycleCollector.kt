/*
 * Runs the main activity's side-effect collection only while the activity is resumed, handing each
 * run the shared navigation and bottom-sheet state.
 */
package com.lanteren.android.presentation.screen.main

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType

internal suspend fun collectMainActivityLifecycle(
    activity: MainActivity,
    navigationState: MainNavigationState,
    bottomSheetState: LVModalBottomSheetState,
    sheetState: MutableState<MainActivityBottomSheetType?>
) {
    // The block starts on each resume and is cancelled on pause, so effects are never handled in
    // the background.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectMainActivitySideEffects(
            activity = activity,
            navigationState = navigationState,
            bottomSheetState = bottomSheetState,
            sheetState = sheetState
        )
    }
}
