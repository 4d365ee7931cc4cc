/*
 * Previews the preference switch with a single short subtitle line, accepted and checked, with a
 * change callback that does nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun previewPreferenceSwitchWithShortSubtitle() {
    PreferenceSwitch(
        title = "Preview title",
        subtitle = "Lorem ipsum dolor sit amet",
        isAccepted = true,
        isChecked = true,
        onSwitchStateChanged = {},
    )
}
