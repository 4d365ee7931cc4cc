/*
 * Shows PdpVariationImageList with mockVariations, enabled and visible, titled with a literal
 * string, inside a Box padded horizontally by the theme's spacing16.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.mockVariations

internal val PdpVariationImageListColorsLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.padding(
            horizontal = LVAppDalteTiaTheme.spacings.spacing16,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The selected id is the third item's SKU, so mockVariations needs at least three entries
        // or indexing throws during composition.
        PdpVariationImageList(
            title = "Colors",
            selectedItemId = mockVariations[2].sku,
            items = mockVariations,
            enabled = true,
            visible = true,
            onVariationSelect = {},
        )
    }
}
