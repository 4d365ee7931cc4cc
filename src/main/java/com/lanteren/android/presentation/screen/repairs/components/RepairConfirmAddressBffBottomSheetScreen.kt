/*
 * Sealed set of bottom-sheet screens, holding only the contact-expert sheet.
 */
package com.lanteren.android.presentation.screen.repairs.components

sealed class RepairConfirmAddressBffBottomSheetScreen {
    data object BottomSheetContactExpert : RepairConfirmAddressBffBottomSheetScreen()
}
