/*
 * Renders a white-background IDE preview of ConsentSwitch in the GIVEN state, with a title and a
 * short subtitle.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel

@Suppress("UnusedPrivateMember")
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ConsentSwitchPreviewGiven() {
    // The consent value is a constant and the callback discards changes, so the preview stays
    // GIVEN.
    ConsentSwitch(
        title = "Preview title",
        subtitle = "Lorem ipsum dolor sit amet",
        consentValue = ConsentValueUiModel.GIVEN,
        onSwitchStateChanged = {},
    )
}
