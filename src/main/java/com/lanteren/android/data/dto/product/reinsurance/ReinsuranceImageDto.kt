/*
 * Serializable image whose url decodes to null when the field is missing.
 */
package com.lanteren.android.data.dto.product.reinsurance

import kotlinx.serialization.Serializable

@Serializable
data class ReinsuranceImageDto(val url: String? = null)
