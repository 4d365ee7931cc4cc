/*
 * Builds a preview-only composable lambda that renders PdpVariationTextList inside themed
 * horizontal padding, using the mock variations with the first one's sku selected and a selection
 * callback that does nothing.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.mockVariations

private val PdpVariationTextListPreviewLambda: @Composable () -> Unit = {
    Box(modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16, vertical = 0.dp)) {
        // first() throws if mockVariations is empty.
        PdpVariationTextList(
            title = "Text",
            selectedSku = mockVariations.first().sku,
            variations = mockVariations,
            onStyleSelected = {},
            isActive = true
        )
    }
}
