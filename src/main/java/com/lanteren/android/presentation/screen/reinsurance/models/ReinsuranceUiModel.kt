package com.lanteren.android.presentation.screen.reinsurance.models

/**
 * The view UI model for a reinsurance.
 *
 * @property variationId Corresponding to Variation ID for other variations
 */
public data class ReinsuranceUiModel(
    val type: ReinsuranceTypeUiModel,
    val title: String,
    val subtitle: String?,
    val text: String,
    val images: List<String>? = null,
    val variations: List<ReinsuranceUiModel>? = null,
    val variationId: String? = null,
)
