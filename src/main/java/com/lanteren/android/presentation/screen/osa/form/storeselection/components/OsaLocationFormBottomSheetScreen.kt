package com.lanteren.android.presentation.screen.osa.form.storeselection.components

/**
 * Each sheet the location form can show; only the pre-book error carries data, its message.
 */
sealed class OsaLocationFormBottomSheetScreen{
    data object OsaFormCalendarBottomSheet : OsaLocationFormBottomSheetScreen()
    data class OsaPreBookErrorBottomSheet(val message : String) : OsaLocationFormBottomSheetScreen()
    data object OsaModificationAbortBottomSheet : OsaLocationFormBottomSheetScreen()
}
