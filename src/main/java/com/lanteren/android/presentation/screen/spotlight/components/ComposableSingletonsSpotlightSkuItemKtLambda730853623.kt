/*
 * Holds a preview composable that renders one full-width SpotlightSkuItem with sample text, a null
 * price, an empty image string, unselected state and a remembered click handler.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.spotlight.LazyDependencyProvider

internal object ComposableSingletonsSpotlightSkuItemKtLambda730853623 {
    val `INSTANCE`: @Composable () -> Unit = {
            SpotlightSkuItem(
                modifier = Modifier
                    .fillMaxWidth(),
                content = "Maecenas faucibus mollis interdum. Sed posuere consectetur.",
                price = null,
                image = "",
                isSelected = false,
                onClick = remember {
                    // remember with no keys builds this handler once for its place in the
                    // composition, so recompositions reuse the same instance.
                    LazyDependencyProvider(5)
                },
            )
        }
}
