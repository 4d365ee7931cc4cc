/*
 * Renders a white-background IDE preview of ConsentSwitch in the REFUSED state.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel

@Suppress("UnusedPrivateMember")
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ConsentSwitchPreviewRefused() {
    // This subtitle is longer than the one in the GIVEN preview, so the layout can be checked with
    // more text.
    ConsentSwitch(
        title = "Preview title",
        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
        consentValue = ConsentValueUiModel.REFUSED,
        onSwitchStateChanged = {},
    )
}
