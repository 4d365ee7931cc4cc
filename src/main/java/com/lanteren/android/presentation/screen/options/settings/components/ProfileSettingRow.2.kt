package com.lanteren.android.presentation.screen.options.settings.components

import androidx.compose.runtime.Composable

@Composable
private fun ProfileSettingRowPreview() {
    // showDivider is true so the divider under the row is visible in the preview.
    ProfileSettingRow(
        text = "Sample Setting",
        showDivider = true
    )
}
