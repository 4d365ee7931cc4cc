/*
 * Shows the same mock color list in the same padded Box, but with enabled and visible set to
 * false.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.mockVariations

internal val PdpVariationImageListUnselectedLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.padding(
            horizontal = LVAppDalteTiaTheme.spacings.spacing16,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Selection points at the first item's SKU, so an empty mockVariations throws
        // NoSuchElementException here; the select callback does nothing.
        PdpVariationImageList(
            title = "Colors",
            selectedItemId = mockVariations.first().sku,
            items = mockVariations,
            enabled = false,
            visible = false,
            onVariationSelect = {},
        )
    }
}
