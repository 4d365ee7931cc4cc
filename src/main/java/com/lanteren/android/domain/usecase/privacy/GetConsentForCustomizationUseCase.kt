package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.privacy.Consent

import javax.inject.Inject

/**
 * Get Consent For Customization
 *
 * Gets the user consent value for customization. If consent is not required, returns true unless
 * the in-app dispatch belongs to a special region.
 *
 * @param requireUserInAppDispatchUseCase user in app dispatcher
 * @param consentRepository consent repository
 */
class GetConsentForCustomizationUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository
) {

    /**
     * Gets whether the user has consented to customisation.
     *
     * If consent is required, returns the user's consent value from the consent repository.
     * Otherwise, returns true unless the in-app dispatch belongs to a special region.
     *
     * @return true if the user has consented to customisation or if consent is assumed, false otherwise.
     */
    fun isCustomizationConsentGiven(): Boolean =
        if (consentRepository.isConsentRequired()) {
            // Only the first CustomisationConsent counts; a missing consent or a null value is
            // read as refusal, not as assumed consent.
            consentRepository.getConsents()
                .filterIsInstance<Consent.CustomisationConsent>()
                .firstOrNull()
                ?.value
                ?.toBoolean() ?: false
        } else {
            // Without a consent requirement, consent is assumed except in a special region, where
            // it stays false.
            !requireUserInAppDispatchUseCase().isSpecialRegion()
        }
}
