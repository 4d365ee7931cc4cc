package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.Serializable

/**
 * Eyelid parameters (angle, shape, size, etc.); every field is optional.
 */
@Serializable
data class EyelidDto(
    val leftEyelid: String? = null,
    val rightEyelid: String? = null,
    val leftAngle: String? = null,
    val rightAngle: String? = null,
    val leftShape: String? = null,
    val rightShape: String? = null,
    val setting: String? = null,
    val size: String? = null,
)
