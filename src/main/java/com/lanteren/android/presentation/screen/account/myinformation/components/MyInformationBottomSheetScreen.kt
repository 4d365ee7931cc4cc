/*
 * Two singleton cases choose which content the my-information bottom sheet shows.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components

sealed class MyInformationBottomSheetScreen {

    data object DeleteAccount : MyInformationBottomSheetScreen()

    data object DeletedAccountConfirmation : MyInformationBottomSheetScreen()
}
