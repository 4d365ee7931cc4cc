/*
 * Handles privacy consents. It saves one consent or a list, and reads them back with their
 * PrivacyType and their date as a Long. It also answers state checks: required, pending, expired
 * and accepted. Advertising and analytics storage flags and the Pipl Cbdt agreement are set
 * separately. Only fetchConsents returns a Result, and only the agreement and sync calls suspend.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

interface ConsentRepository {
    fun saveConsent(consent: Consent)
    fun fetchConsents(): Result<Boolean>
    suspend fun setPiplCbdtAgreement(agreed: Boolean)
    fun setConsentFlags(advertisingStorage: Boolean, analyticsStorage: Boolean)
    fun getConsents(): List<Consent>
    fun getConsentType(): PrivacyType
    fun getConsentDate(): Long
    fun isConsentRequired(): Boolean
    fun isConsentPending(): Boolean
    fun isConsentExpired(): Boolean
    fun hasAcceptedConsents(): Boolean

    /**
     * Resets the stored consents, their date and the PIPL agreement.
     */
    suspend fun syncConsents()
    fun clearConsents()
    fun saveConsentList(consents: List<Consent>)
}
