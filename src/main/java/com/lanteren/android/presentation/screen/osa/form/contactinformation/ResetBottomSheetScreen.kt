/*
 * Clears the bottom sheet by emitting null on its event stream.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Clears any active bottom sheet.
 */
internal fun OsaContactFormViewModelImpl.resetBottomSheetScreen() {
    // emit can suspend, hence the coroutine.
    viewModelScope.launch {
        bottomSheetScreenEvents.emit(null)
    }
}
