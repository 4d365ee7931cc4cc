/*
 * Renders a white-background design-time preview of AlwaysActivePreferenceWithSampleText, called
 * with no arguments.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Suppress("UnusedPrivateMember")
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ConsentSwitchPreviewAlwaysActive() {
    AlwaysActivePreferenceWithSampleText()
}
