/*
 * Renders the register screen's bottom sheet content for whichever NativeRegisterBottomSheetScreen
 * is current. The public layout sends each case to its own private composable and passes down only
 * the callbacks and text that sheet uses, so navigation and closing stay with the caller. The
 * account and birthdate sheets both build on LVGenericBottomSheetContent with localized strings,
 * while the partners sheet reuses the settings PartnersBottomSheet.
 */
@file:JvmName("NativeRegisterBottomSheetScreenKt")

package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.screen.options.settings.components.PartnersBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun NativeRegisterBottomSheetLayout(
    currentScreen: NativeRegisterBottomSheetScreen,
    formattedBirthDate: String,
    navigateToLogin: () -> Unit,
    navigateToForgetPassword: () -> Unit,
    closeSheet: () -> Unit
) {
    // This when covers every case of the sealed class, so adding a sheet subtype fails compilation
    // here until it gets a branch.
    when (currentScreen) {
        NativeRegisterBottomSheetScreen.BottomSheetAccount ->
            NativeRegisterBottomSheetAccount(navigateToLogin, navigateToForgetPassword)

        NativeRegisterBottomSheetScreen.BottomSheetPartners ->
            NativeRegisterBottomSheetPartners()

        NativeRegisterBottomSheetScreen.BottomSheetBirthdate ->
            NativeRegisterBottomSheetBirthdate(formattedBirthDate, closeSheet)
    }
}

/**
 * Offers someone with an existing account the choice to log in or reset the password, and each
 * button calls its matching navigation callback.
 */
@Composable
private fun NativeRegisterBottomSheetAccount(
    navigateToLogin: () -> Unit,
    navigateToForgetPassword: () -> Unit
) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.mylv_native_register_bottom_existing_account_subtitle),
        description = stringResource(CoreR.string.mylv_native_register_bottom_existing_account_description),
        primaryButtonText = stringResource(CoreR.string.onboarding_connexion_login_cta),
        onPrimaryButtonClick = navigateToLogin,
        secondaryButtonText = stringResource(CoreR.string.mylv_authent_native_forgot_password),
        onSecondaryButtonClick = navigateToForgetPassword
    )
}

/**
 * Places the formatted birth date inside the title string for confirmation. Both Confirm and
 * Modify call onClose, so this sheet only dismisses itself.
 */
@Composable
private fun NativeRegisterBottomSheetBirthdate(formattedBirthDate: String, onClose: () -> Unit) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.mylv_native_register_date_of_birth_bottom_subtitle, formattedBirthDate),
        description = stringResource(CoreR.string.mylv_native_register_date_of_birth_bottom_description),
        primaryButtonText = stringResource(CoreR.string.confirm),
        onPrimaryButtonClick = onClose,
        secondaryButtonText = stringResource(CoreR.string.modify_cta),
        onSecondaryButtonClick = onClose
    )
}

/**
 * Shows the settings partners sheet, passing it an empty trailing lambda.
 */
@Composable
private fun NativeRegisterBottomSheetPartners() {
    PartnersBottomSheet {}
}
