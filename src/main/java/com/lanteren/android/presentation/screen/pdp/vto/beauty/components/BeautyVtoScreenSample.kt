/*
 * Draws BeautyVtoScreen from fixed mock data inside a full-size Box painted with the theme's
 * intense surface color. The view state starts from its defaults, and only the product list and
 * the selected product are replaced. Every screen callback is empty, so interactions change no
 * state.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockTryOnProducts

// Full screen filled with mock try-on products and no-op callbacks.
internal object BeautyVtoScreenSample {
    val lambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(LVAppDalteTiaTheme.colors.sem.surfaceIntense)
        ) {
            // copy keeps every other default field. Taking the selected product from the same list
            // keeps the selection inside the list, but first() needs the list to be non-empty.
            val state = BeautyVtoViewState().copy(
                tryOnProductList = mockTryOnProducts,
                selectedTryOnProduct = mockTryOnProducts.first()
            )
            // The state is created without remember, so each recomposition of this block makes a
            // new SnackbarHostState, and a snackbar shown on the old one is not kept.
            val snackbarHostState = SnackbarHostState()
            BeautyVtoScreen(
                state = state,
                snackbarHostState = snackbarHostState,
                onLoadMyShades = {},
                onSelectCategory = {},
                onRemoveShadeTryOn = {},
                onProductRowVisibilityChanged = {},
                onSelectTryOnFinish = {},
                onSelectTryOnOpacity = {},
                onSelectVtoProductItem = {},
                onSelectTryOnFinishColor = {},
                onSelectShade = {},
                onSelectBeautyRefinement = {},
                onSelectBeautyReset = {},
                onAccordionExpanded = {},
                onToggleLeftEyeOnly = {},
                onTabSelected = {},
                onGetStyleCheckTryOnImages = {}
            )
        }
    }
}
