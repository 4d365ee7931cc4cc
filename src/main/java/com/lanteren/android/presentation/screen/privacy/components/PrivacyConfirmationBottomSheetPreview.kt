/*
 * Renders a white-background IDE preview of PrivacyConfirmationBottomSheet, passing an empty
 * trailing lambda as its only argument.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Suppress("UnusedPrivateMember")
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PrivacyConfirmationBottomSheetPreview() {
    PrivacyConfirmationBottomSheet { }
}
