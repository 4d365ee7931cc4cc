package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

/**
 * Sample with a null suffix, so the row shows prefix and references only.
 */
private object ProductReferencesRowPreview : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // An empty imageUrl means no image can load; the row must cope with a blank asset.
    ProductReferencesRow(
    modifier = Modifier,
    imageUrl = "",
    background = ProductBackground.DEFAULT,
    name = "Product preview",
    variations =
      listOf("Brown", "2XL", "Mushroom leather"),
    tag = null,
  )
  }
}
