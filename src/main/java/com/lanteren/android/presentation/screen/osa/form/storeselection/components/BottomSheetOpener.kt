/*
 * Opens a modal bottom sheet for a chosen screen: invoking it records the screen in the shared
 * state, then launches the sheet's show call in the given coroutine scope.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.runtime.MutableState
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetOpener(
  private val scope: CoroutineScope,
  private val selectedSheet: MutableState<OsaLocationFormBottomSheetScreen?>,
  private val sheetState: LVModalBottomSheetState,
) : (OsaLocationFormBottomSheetScreen) -> Unit {

  override fun invoke(bottomSheet: OsaLocationFormBottomSheetScreen) {
    // This write happens at once, while show() suspends inside the launched coroutine.
    selectedSheet.value = bottomSheet
    scope.launch {
      sheetState.show()
    }
  }
}
