/*
 * Renders the contextual size picker from the current view state's model size variations. A picked
 * SKU that differs from the product's SKU is passed, with the key REFRESH_PDP_SKU, to the previous
 * back stack entry's saved state handle. The controller's g is then called whether or not the SKU
 * changed. Without size variations the picker is not shown and g is called once from an effect.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ProductContextualSizeComposable
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty

internal class PdpNavComposable(
    private val controller: NavHostController,
    private val state: State<PdpViewState>
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // A null product and a null list both lead to the else branch.
        val modelSizeVariations = state.value.product?.modelSizeVariationList
        if (modelSizeVariations != null) {
            // Only variations whose wearing list passes isNotNullOrEmpty reach the picker; if none
            // pass, the picker still shows with an empty list rather than taking the else branch.
            ProductContextualSizeComposable(
                modelSizeVariations.filter { it.wearingList.isNotNullOrEmpty() }
            ) { skuId ->
                // Ask the previous screen to refresh only when another SKU was picked
                if (skuId != state.value.product?.sku) {
                    controller.previousBackStackEntry?.savedStateHandle?.b(
                        "REFRESH_PDP_SKU",
                        skuId
                    )
                }
                controller.g()
            }
        } else {
            // Keyed on Unit so the call runs once when this branch enters composition, not again
            // on each recomposition as a direct call in the composable body would.
            LaunchedEffect(Unit) {
                controller.g()
            }
        }
    }
}
