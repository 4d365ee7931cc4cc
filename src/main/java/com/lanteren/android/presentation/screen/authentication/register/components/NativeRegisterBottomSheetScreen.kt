/*
 * A closed set of the bottom sheets the register screen can show, each a singleton with no data of
 * its own.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

sealed class NativeRegisterBottomSheetScreen {
    data object BottomSheetAccount : NativeRegisterBottomSheetScreen()
    data object BottomSheetPartners : NativeRegisterBottomSheetScreen()
    data object BottomSheetBirthdate : NativeRegisterBottomSheetScreen()
}
