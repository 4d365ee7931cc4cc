/*
 * Shows RepairContactCard with a sample phone number on the theme's extra-light surface colour, so
 * the card appears against that surface and not the preview's default background.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Preview of the contact card with a phone number.
 */
@Preview
@Composable
private fun RepairContactCardPreview() {
    val bgColor = LVAppDalteTiaTheme.surfaceExtraLightColor

    // The Box has no size modifier, so it wraps the card and the background colour covers only the
    // card's bounds.
    Box(
        modifier = Modifier.background(bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        RepairContactCard(
            contactPhoneNumber = "+133355566677",
            onCallButtonClicked = { },
            onEmailButtonClicked = { },
        )
    }
}
