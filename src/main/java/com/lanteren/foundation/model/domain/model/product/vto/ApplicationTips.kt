/*
 * Bundles id, name, number, product and color names with a Tutorial and a StepByStep value, and
 * every field is required.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class ApplicationTips(
    val id: String,
    val name: String,
    val number: String,
    val productName: String,
    val colorName: String,
    val tutorial: Tutorial,
    val stepByStep: StepByStep
)
