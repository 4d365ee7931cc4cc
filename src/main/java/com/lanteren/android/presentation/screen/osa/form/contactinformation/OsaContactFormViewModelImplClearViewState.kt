/*
 * Emits null on the view model's bottom sheet event stream, resetting the requested sheet.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

internal class OsaContactFormViewModelImplClearViewState(val viewModel: OsaContactFormViewModelImpl) {
    suspend operator fun invoke() {
        viewModel.bottomSheetScreenEvents.emit(null)
    }
}
