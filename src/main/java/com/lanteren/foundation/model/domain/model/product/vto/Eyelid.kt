/*
 * Holds per-side eyelid, angle and shape values plus a shared setting and size, all as nullable
 * strings.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class Eyelid(
    val leftEyelid: String?,
    val rightEyelid: String?,
    val leftAngle: String?,
    val rightAngle: String?,
    val leftShape: String?,
    val rightShape: String?,
    val setting: String?,
    val size: String?
)
