package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

/**
 * Bottom sheets the contact form can show. The class is sealed, so a when over it must handle
 * every case listed here.
 */
sealed class OsaContactFormBottomSheetScreen {

    /**
     * Shown while a request is still running.
     */
    data object LoadingBottomSheet : OsaContactFormBottomSheetScreen()

    data object AppointmentConfirmBottomSheet :
        OsaContactFormBottomSheetScreen()

    data object GuestWithAppointmentConfirmBottomSheet :
        OsaContactFormBottomSheetScreen()

    data object AlreadyExistAccountBottomSheet : OsaContactFormBottomSheetScreen()

    /**
     * Offered when another appointment already exists and may be replaced.
     */
    data object ReplaceAppointmentBottomSheet : OsaContactFormBottomSheetScreen()
}
