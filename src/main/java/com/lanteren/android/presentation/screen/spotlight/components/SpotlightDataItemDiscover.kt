/*
 * Shows a full-width SpotlightDataItem filled with fixed sample text and a "Discover" call to
 * action.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SpotlightDataItemDiscover() {
    // The subtitle is null, and the click callback is an empty lambda.
    SpotlightDataItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Maecenas faucibus mollis interdum. Sed posuere consectetur.",
        subtitle = null,
        assetUrl = "",
        ctaTitle = "Discover",
        onCtaClick = {}
    )
}
