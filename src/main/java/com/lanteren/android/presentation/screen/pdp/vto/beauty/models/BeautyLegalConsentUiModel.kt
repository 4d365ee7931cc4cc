package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

/**
 * Represents the data required to populate the legal consent for beauty products.
 *
 * @property description A descriptive text explaining the purpose of the consent.
 * @property requirements A list of specific consent requirements.
 * @property timeStamp Optional timestamp of the consent.
 * @property context Optional context of the consent for beauty experience.
 */
data class BeautyLegalConsentUiModel(
    val description: String,
    val requirements: List<ConsentRequirementUiModel> = emptyList(),
    val timeStamp: String? = null,
    val context: LegalConsentContextUiModel? = null
)
