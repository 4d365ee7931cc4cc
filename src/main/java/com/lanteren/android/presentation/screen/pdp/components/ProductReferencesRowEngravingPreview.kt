/*
 * Renders ProductReferencesRow with fixed inputs: an empty image URL, the default background, a
 * sample name, three variation labels, and the tag "Engraving" rather than null.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

private object ProductReferencesRowEngravingPreview : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ProductReferencesRow(
    modifier = Modifier,
    imageUrl = "",
    background = ProductBackground.DEFAULT,
    name = "Product preview",
    variations =
      listOf("Brown", "2XL", "Mushroom leather"),
    tag = "Engraving",
  )
  }
}
