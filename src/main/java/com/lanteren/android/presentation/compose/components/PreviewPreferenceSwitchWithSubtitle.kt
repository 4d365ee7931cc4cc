/*
 * Previews the preference switch with a longer subtitle, to check how it wraps, accepted and
 * checked, with a callback that does nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun previewPreferenceSwitchWithSubtitle() {
    PreferenceSwitch(
        title = "Preview title",
        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
        isAccepted = true,
        isChecked = true,
        onSwitchStateChanged = {},
    )
}
