/*
 * Perfume sample entry whose descriptive fields are all nullable, while isSelected is always
 * present.
 */
package com.lanteren.foundation.model.domain.model.cart

data class PerfumeSample(
    val sampleId: String?,
    val identifier: String?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val isSelected: Boolean,
)
