/*
 * Shows a full-width SpotlightDataItem with fixed sample text and a "More" call to action.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SpotlightDataItemMore() {
    // Unlike the "Discover" variant, this one passes a non-null subtitle, so both text slots are
    // filled; the click callback is an empty lambda.
    SpotlightDataItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Maecenas faucibus mollis interdum. Sed posuere consectetur.",
        subtitle = "Cras justo odio, dapibus ac facilisis in, egestas eget quam. Donec id elit non mi porta gravida at eget metus.",
        assetUrl = "",
        ctaTitle = "More",
        onCtaClick = {}
    )
}
