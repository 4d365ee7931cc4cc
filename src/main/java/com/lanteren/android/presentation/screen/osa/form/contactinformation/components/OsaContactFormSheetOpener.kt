/*
 * Acts as a callable that picks which contact-form bottom sheet to show and opens it. The shared
 * currentSheet state is set first, and then the sheet's show() is launched in the given scope.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.runtime.MutableState

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OsaContactFormSheetOpener(
    val coroutineScope: CoroutineScope,
    val currentSheet: MutableState<OsaContactFormBottomSheetScreen?>,
    val sheetState: LVModalBottomSheetState
) : (OsaContactFormBottomSheetScreen) -> Unit {
    override operator fun invoke(bottomSheet: OsaContactFormBottomSheetScreen) {
        // This is assigned synchronously, before the launch, so the state already names the
        // requested screen once showing begins.
        currentSheet.value = bottomSheet
        coroutineScope.launch { sheetState.show() }
    }
}
