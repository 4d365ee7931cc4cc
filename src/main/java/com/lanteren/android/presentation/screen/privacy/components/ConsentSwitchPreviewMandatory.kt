/*
 * Renders a white-background IDE preview of ConsentSwitch in the MANDATORY state.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel

@Suppress("UnusedPrivateMember")
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ConsentSwitchPreviewMandatory() {
    // No subtitle is passed, so this preview shows ConsentSwitch with that parameter's default
    // value.
    ConsentSwitch(
        title = "Preview title",
        consentValue = ConsentValueUiModel.MANDATORY,
        onSwitchStateChanged = {},
    )
}
