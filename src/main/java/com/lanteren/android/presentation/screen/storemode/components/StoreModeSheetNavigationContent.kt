/*
 * Hosts the navigation content inside the store-mode bottom sheet, rendering
 * renderInBottomSheetNavigationDefaults with the current sheet value and remembered callbacks. The
 * sheet value lives in a MutableState shared with the caller. Reading .value here subscribes this
 * composable, and onChecked writes the value back, so a check recomposes with the new value. Every
 * callback except onChecked reports a StoreModeNavigationAction to the view model, and onApply and
 * onSheetValueChange then also call the caller's handler.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

@OptIn(ExperimentalMaterial3Api::class)
internal class StoreModeSheetNavigationContent(
    private val model: StoreModeViewModel,
    private val state: StoreModeViewState,
    private val onDismiss: () -> Unit,
    private val navController: NavHostController,
    private val onSheetValueChange: (SheetValue) -> Unit,
    private val sheetValue: MutableState<SheetValue>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // onAddressChange ignores both of its arguments and only sends SwitchScreen.
        renderInBottomSheetNavigationDefaults(
            model = model,
            state = state,
            sheetValue = sheetValue.value,
            onChecked = remember { { value: SheetValue -> sheetValue.value = value } },
            onApply = remember(model, onDismiss) { { model(StoreModeNavigationAction.Dismiss); onDismiss() } },
            onAddressChange = remember(model, navController) { { _, _ -> model(StoreModeNavigationAction.SwitchScreen) } },
            onSheetValueChange = remember(model, onSheetValueChange) { { model(StoreModeNavigationAction.SheetValueChanged); onSheetValueChange(it) } },
            onChangeStoreClick = remember(model) { { model(StoreModeNavigationAction.ChangeStore) } }
        )
    }
}
