/*
 * Carries two Boolean flags, product and orderReview, as a kotlinx.serialization data class.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class VatIncludedConfig(
    val product: Boolean,
    val orderReview: Boolean,
)
