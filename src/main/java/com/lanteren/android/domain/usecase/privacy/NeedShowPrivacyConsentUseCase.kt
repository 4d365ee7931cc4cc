package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentTypeUseCase
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

import java.util.Calendar
import java.util.GregorianCalendar

import javax.inject.Inject

/**
 * Use case to determine if the consent banner needs to be shown based on compliance with consent policies.
 *
 * @param consentRepository consent repository.
 * @param consentTypeUseCase Use case to get the current consent type.
 */
class NeedShowPrivacyConsentUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
    private val consentTypeUseCase: GetConsentTypeUseCase
) {
    /**
     * Determines whether the consent banner should be shown to the user based on various consent conditions.
     *
     * @return True if the consent banner should be shown, false otherwise.
     */
    @Suppress("ComplexMethod")
    fun shouldShowConsentBanner(): Boolean {
        val consentType = consentTypeUseCase.run()
        if (consentType == PrivacyType.NONE) return false
        // When no consent is required but a privacy type applies, the banner is always shown.
        if (!consentRepository.isConsentRequired()) return true

        val consentList = consentRepository.getConsents()
        val date = consentRepository.getConsentDate()

        val isValidConsent = when (consentType) {
            PrivacyType.GDPR, PrivacyType.CCPA -> {
                // A consent missing from the list gives null, which differs from UNSET, so only an
                // explicitly UNSET value makes the set invalid.
                consentList.find { it is Consent.FunctionalConsent }?.value != ConsentValue.UNSET &&
                    consentList.find { it is Consent.AnalyticsConsent }?.value != ConsentValue.UNSET &&
                    consentList.find { it is Consent.CustomisationConsent }?.value != ConsentValue.UNSET &&
                    consentList.find { it is Consent.SocialConsent }?.value != ConsentValue.UNSET
            }

            // PIPL checks TelbeRiaConsent in place of SocialConsent.
            PrivacyType.PIPL -> {
                consentList.find { it is Consent.FunctionalConsent }?.value != ConsentValue.UNSET &&
                    consentList.find { it is Consent.AnalyticsConsent }?.value != ConsentValue.UNSET &&
                    consentList.find { it is Consent.CustomisationConsent }?.value != ConsentValue.UNSET &&
                    consentList.find { it is Consent.TelbeRiaConsent }?.value != ConsentValue.UNSET
            }

            // Unreachable after the early return, but needed for the when to cover every case.
            PrivacyType.NONE -> true
        }

        // A consent older than 13 months has expired
        val timeLimit = GregorianCalendar().apply {
            timeInMillis = System.currentTimeMillis()
            // Example: with now at month 20 of a year count, the limit is month 7; a consent dated
            // earlier than that is expired.
            add(Calendar.MONTH, -13)
        }

        val userPrivacyConsentDate = GregorianCalendar().apply {
            timeInMillis = date
        }

        // Either an expired date or any UNSET consent shows the banner again.
        return timeLimit.after(userPrivacyConsentDate) || isValidConsent.not()
    }

    companion object
}
