/*
 * Same layout as ColorSelectorLookPreview, but it leaves out selectedLook, so BeautyColorSelector
 * uses its default for that parameter; the first mock product is the selected color and every
 * callback is a no-op.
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
fun ColorSelectorPreview() {
    // Fills the screen with the surfaceIntense theme color as a backdrop.
    Box(
        modifier =
            Modifier
                .background(LVAppDalteTiaTheme.colors.sem.surfaceIntense)
                .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // first() throws if mockTryOnProducts is empty; the selector is pinned to the bottom at
        // full width.
        BeautyColorSelector(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            products = mockTryOnProducts,
            selectedColor = mockTryOnProducts.first(),
            onColorSelected = {},
            onConfirmSelection = {},
        )
    }
}
