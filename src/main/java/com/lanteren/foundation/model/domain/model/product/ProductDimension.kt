/*
 * Pairs a numeric dimension with its unit text.
 */
package com.lanteren.foundation.model.domain.model.product

data class ProductDimension(val value: Double, val unitText: String)
