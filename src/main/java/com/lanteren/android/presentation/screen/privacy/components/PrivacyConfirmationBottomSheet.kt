/*
 * Shows the restart notice with a single OK button that calls onConfirmClick; the privacy screen
 * passes its close-sheet callback here, so OK also closes the sheet.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun PrivacyConfirmationBottomSheet(onConfirmClick: () -> Unit) {
    LVGenericBottomSheetContent(
        description = stringResource(CoreR.string.gdpr_need_to_restart),
        primaryButtonText = stringResource(CoreR.string.ok),
        onPrimaryButtonClick = onConfirmClick
    )
}

/**
 * Design-time preview in the app theme; the empty lambda leaves the OK button with no effect.
 */
@Preview
@Composable
private fun PrivacyConfirmationBottomSheetPreview() {
    LVAppDalteTiaTheme {
        PrivacyConfirmationBottomSheet {}
    }
}
