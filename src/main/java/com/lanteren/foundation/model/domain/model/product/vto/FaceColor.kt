/*
 * Records the eye, lip, eyebrow, skin and hair colors as nullable strings.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class FaceColor(
    val eye: String?,
    val lip: String?,
    val eyebrow: String?,
    val skin: String?,
    val hair: String?
)
