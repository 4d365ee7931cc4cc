/*
 * Renders the body of the my-information bottom sheet by picking one of two prompts from a
 * MyInformationBottomSheetScreen value. The public layout maps each case to a private composable.
 * That composable fills LVGenericBottomSheetContent with localized strings and passes on the
 * caller's callbacks. The delete prompt pairs a delete action with a cancel that closes the sheet.
 * Callers switch prompts by supplying a different currentScreen.
 */
@file:JvmName("MyInformationBottomSheetScreenKt")

package com.lanteren.android.presentation.screen.account.myinformation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
private fun BottomSheetDeleteAccount(onDeleteClicked: () -> Unit, closeSheet: () -> Unit) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.delete_my_account_title_bottom_sheet),
        description = stringResource(CoreR.string.delete_my_account_description),
        primaryButtonText = stringResource(CoreR.string.delete_my_account_delete_cta),
        onPrimaryButtonClick = onDeleteClicked,
        secondaryButtonText = stringResource(CoreR.string.delete_my_account_cancel_cta),
        onSecondaryButtonClick = closeSheet,
    )
}

/**
 * Reuses the delete description string and sets no secondary button; its OK button calls
 * closeSheet.
 */
@Composable
private fun BottomSheetDeletedAccountConfirmation(closeSheet: () -> Unit) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.delete_my_account_confirmation_title_bottom_sheet),
        description = stringResource(CoreR.string.delete_my_account_description),
        primaryButtonText = stringResource(CoreR.string.ok),
        onPrimaryButtonClick = closeSheet,
    )
}

@Composable
fun MyInformationBottomSheetLayout(
    currentScreen: MyInformationBottomSheetScreen,
    onDeleteClicked: () -> Unit,
    closeSheet: () -> Unit,
) {
    // This when covers every case of the sealed class, so a new screen case stops compilation
    // until a branch is added here.
    when (currentScreen) {
        MyInformationBottomSheetScreen.DeletedAccountConfirmation -> {
            BottomSheetDeletedAccountConfirmation(closeSheet = closeSheet)
        }

        MyInformationBottomSheetScreen.DeleteAccount -> {
            BottomSheetDeleteAccount(
                onDeleteClicked = onDeleteClicked,
                closeSheet = closeSheet,
            )
        }
    }
}
