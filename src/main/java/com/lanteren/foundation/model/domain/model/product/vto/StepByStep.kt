/*
 * Describes one titled step with its text and an optional asset.
 */
package com.lanteren.foundation.model.domain.model.product.vto

import com.lanteren.foundation.model.domain.model.common.Asset

data class StepByStep(
    val title: String,
    val description: String,
    val asset: Asset?
)
