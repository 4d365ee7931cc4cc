/*
 * Converts a legal-consent DTO into its domain model by copying the description and mapping each
 * requirement in order, including its optional feature. A null feature stays null.
 */
package com.lanteren.android.data.dto.legal.mapper

import com.lanteren.android.data.dto.legal.ConsentFeatureDto
import com.lanteren.android.data.dto.legal.ConsentRequirementDto
import com.lanteren.android.data.dto.legal.LegalConsentDto
import com.lanteren.foundation.model.domain.model.legal.ConsentFeature
import com.lanteren.foundation.model.domain.model.legal.ConsentRequirement
import com.lanteren.foundation.model.domain.model.legal.LegalConsent

fun LegalConsentDto.toLegalConsent(): LegalConsent = LegalConsent(
    description = description,
    requirements = requirements.map { it.toConsentRequirement() },
)

private fun ConsentRequirementDto.toConsentRequirement(): ConsentRequirement =
    ConsentRequirement(
        id = id,
        title = title,
        isMandatory = isMandatory,
        feature = feature?.toConsentFeature(),
    )

/**
 * This `when` has no else branch, so any new ConsentFeatureDto constant fails to compile until it
 * is mapped here.
 */
private fun ConsentFeatureDto.toConsentFeature(): ConsentFeature = when (this) {
    ConsentFeatureDto.SHADE_FINDER_IMAGE_STORAGE -> ConsentFeature.SHADE_FINDER_IMAGE_STORAGE
}
