/*
 * Renders ProductReferencesRowLegacy with fixed inputs passed by position: a plain Modifier, an
 * empty image URL, the default background, and two literal strings.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

private object ProductReferencesRowLegacyPreview : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ProductReferencesRowLegacy(
    Modifier,
    "",
    ProductBackground.DEFAULT,
    "AZERTY",
    "Product preview",
  )
  }
}
