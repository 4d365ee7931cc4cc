/*
 * Collects the view model's side-effect flow and passes every emitted effect, along with the
 * shared navigation and bottom-sheet state, to handleMainActivitySideEffect.
 */
package com.lanteren.android.presentation.screen.main

import androidx.compose.runtime.MutableState
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectMainActivitySideEffects(
    activity: MainActivity,
    navigationState: MainNavigationState,
    bottomSheetState: LVModalBottomSheetState,
    sheetState: MutableState<MainActivityBottomSheetType?>
) {
    // collectLatest cancels a handler still running, such as one suspended in
    // bottomSheetState.show(), when a newer effect arrives.
    activity.viewModel.sideEffect.collectLatest { sideEffect ->
        handleMainActivitySideEffect(
            sideEffect = sideEffect,
            navigationState = navigationState,
            activity = activity,
            bottomSheetState = bottomSheetState,
            sheetState = sheetState
        )
    }
}
