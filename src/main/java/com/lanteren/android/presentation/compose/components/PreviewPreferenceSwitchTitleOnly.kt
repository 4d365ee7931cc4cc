/*
 * Previews the preference switch with a title only, accepted and checked, with a change callback
 * that does nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun previewPrivacyPreferenceBlockMinimal() {
    PreferenceSwitch(
        title = "Preview title",
        isAccepted = true,
        isChecked = true,
        onSwitchStateChanged = {},
    )
}
