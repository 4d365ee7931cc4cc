package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.privacy.Consent

import javax.inject.Inject

/**
 * Update analytics consent
 *
 * @param requireUserInAppDispatchUseCase user in app dispatcher
 * @param consentRepository consent repository
 */
class UpdateAnalyticsConsentUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository
) {
    /**
     * Passes the stored analytics and customisation consents to the analytics storage flags; with
     * nothing stored, both are granted outside the special regions.
     */
    fun run() {
        val dispatch = requireUserInAppDispatchUseCase()
        if (consentRepository.isConsentRequired()) {
            val consents = consentRepository.getConsents()
            consentRepository.setConsentFlags(
                advertisingStorage = consents.filterIsInstance<Consent.CustomisationConsent>().firstOrNull()?.value?.toBoolean() ?: false,
                analyticsStorage = consents.filterIsInstance<Consent.AnalyticsConsent>().firstOrNull()?.value?.toBoolean() ?: false,
            )
        } else {
            val granted = !dispatch.isSpecialRegion()
            consentRepository.setConsentFlags(advertisingStorage = granted, analyticsStorage = granted)
        }
    }
}
