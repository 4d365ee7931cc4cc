/*
 * Renders the beauty color selector with mock try-on products over a full-screen backdrop in the
 * theme's surfaceIntense color, with the first product chosen and no-op callbacks.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockTryOnProducts

@Composable
fun ColorSelectorLookPreview() {
    // The child's align(BottomCenter) overrides this TopStart default, so the selector sits at the
    // bottom.
    Box(
        modifier =
            Modifier
                .background(LVAppDalteTiaTheme.colors.sem.surfaceIntense)
                .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // first() throws on an empty mock list; selectedLook is null when the first product has
        // null or empty looks.
        BeautyColorSelector(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            products = mockTryOnProducts,
            selectedLook = mockTryOnProducts.first().looks?.firstOrNull(),
            selectedColor = mockTryOnProducts.first(),
            onColorSelected = {},
            onConfirmSelection = {},
        )
    }
}
