/*
 * Mapped perfume samples together with their maxSamples limit and allowed flag.
 */
package com.lanteren.android.presentation.screen.cart.models

data class CartSampleUiModel(
    val perfumeSamples: List<PerfumeSampleUiModel>,
    val maxSamples: Int,
    val allowed: Boolean
)
