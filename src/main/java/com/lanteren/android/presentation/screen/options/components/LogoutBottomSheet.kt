/*
 * Shows a bottom sheet that asks the user to confirm disconnecting, built on a shared generic
 * bottom-sheet template, with a themed preview.
 */
package com.lanteren.android.presentation.screen.options.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Keeps no state of its own and hands both callbacks straight to the template.
 */
@Composable
fun LogoutBottomSheet(
    logout: () -> Unit,
    cancel: () -> Unit,
) {
    // The primary button runs logout and the secondary runs cancel; all three texts come from
    // shared string resources.
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.mylv_lvpass_menu_disconnectfrommylv_popup_areyousure),
        primaryButtonText = stringResource(CoreR.string.mylv_lvpass_menu_disconnectfrommylv_popup_areyousure_yes),
        onPrimaryButtonClick = logout,
        secondaryButtonText = stringResource(CoreR.string.mylv_lvpass_menu_disconnectfrommylv_popup_areyousure_stayloggedin),
        onSecondaryButtonClick = cancel,
    )
}

@Preview
@Composable
private fun LogoutBottomSheetPreview() {
    // Wrapped in the app theme so the template gets its styling; the callbacks do nothing here.
    LVAppDalteTiaTheme {
        LogoutBottomSheet(logout = {}, cancel = {})
    }
}
