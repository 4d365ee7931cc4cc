/*
 * Carries an optional image string and an optional consent timestamp, and both are kept as text.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class Metadata(
    val image: String?,
    val consentTimestamp: String?
)
