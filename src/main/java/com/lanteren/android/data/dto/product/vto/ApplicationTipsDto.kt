/*
 * Serializable product application tips that pair identifying and shade fields with a tutorial and
 * step-by-step guidance.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationTipsDto(
    val id: String,
    val name: String,
    val number: String,
    val productName: String,
    val colorName: String,
    val tutorial: TutorialDto,
    val stepByStep: StepByStepDto
)
