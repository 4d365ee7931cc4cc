package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

/**
 * Mixes synchronous local reads with suspending sync and update calls.
 */
interface ConsentRepository {
    fun fetchConsents(): Result<List<Consent?>>
    /**
     * Pushes local consents to the server; isBilling selects the billing account.
     */
    suspend fun syncConsents(isBilling: Boolean): Result<Unit>
    fun saveConsent(consent: Consent)
    fun saveConsentList(consentList: List<Consent>)
    fun clearConsents()
    fun hasAcceptedConsents(): Boolean
    fun isConsentExpired(): Boolean
    fun getConsentDate(): Long
    fun getConsentType(): PrivacyType
    fun getConsents(): List<Consent>
    fun isConsentPending(): Boolean
    fun isConsentRequired(): Boolean
    suspend fun updateConsents(): Result<Unit>
    /**
     * Stores the required and pending flags reported by isConsentRequired and isConsentPending.
     */
    fun setConsentFetched(isRequired: Boolean, isPending: Boolean)
}
