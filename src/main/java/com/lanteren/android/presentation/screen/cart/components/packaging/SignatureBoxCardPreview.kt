/*
 * Renders SignatureBoxCard in its selected state for preview.
 */
package com.lanteren.android.presentation.screen.cart.components.packaging

import androidx.compose.runtime.Composable

@Composable
internal fun previewSignatureBoxCard() {
    SignatureBoxCard(
        selected = true
    )
}
