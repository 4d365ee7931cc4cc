package com.lanteren.foundation.model.domain.model.cart

/**
 * Defines information for the Cart Sample in a perfume purchase
 * @property perfumeSamples the list of perfume samples
 * @property maxSamples the maximum amount of perfume samples
 * @property allowed if perfume samples are enabled for this cart
 */
data class CartSample(
    val perfumeSamples: List<PerfumeSample>,
    val maxSamples: Int,
    val allowed: Boolean
)
