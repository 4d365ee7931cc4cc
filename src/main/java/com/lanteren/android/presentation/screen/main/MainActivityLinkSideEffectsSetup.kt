/*
 * Starts a coroutine that listens for link side effects and routes them to player navigation,
 * general navigation or the login sheet, which is shown through the given sheet state and
 * visibility flag.
 */
package com.lanteren.android.presentation.screen.main

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import kotlinx.coroutines.launch

internal fun MainActivity.setUpLinkSideEffects(
    navigationSheetState: LVModalBottomSheetState,
    navigationSheetVisible: MutableState<Boolean>
) {
    // The listener ends when the activity's lifecycle scope is cancelled.
    lifecycleScope.launch {
        listenLinkSideEffect(
            navigateToUcPlayer = navigateToUcPlayer(),
            showLoginSheet = navigationSheetState.callback(sheetVisible = navigationSheetVisible),
            navigateTo = navigateTo()
        )
    }
}
