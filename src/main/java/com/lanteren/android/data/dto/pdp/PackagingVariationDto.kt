/*
 * Packaging variants; with no SerialName, BABY is encoded by its constant name rather than its
 * value.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
enum class PackagingVariationDto(val value: String) {
    BABY("NEW-BORN"),
}
