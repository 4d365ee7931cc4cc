/*
 * Wraps one full-width SpotlightSkuItem with fixed literal values in a composable function object
 * that can be used wherever a @Composable () -> Unit is expected.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.spotlight.LazyDependencyProvider

class SkuItemPreviewLambda : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SpotlightSkuItem(
        modifier = Modifier.fillMaxWidth(),
        name = "Maecenas faucibus mollis interdum. Sed posuere consectetur.",
        price = "$6,500.00",
        imageUrl = "",
        isOnExhibition = true,
        onTap = remember { LazyDependencyProvider(4) }
    )
  }
}
