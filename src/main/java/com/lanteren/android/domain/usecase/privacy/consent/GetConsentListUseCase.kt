/*
 * Returns the consent list straight from the consent repository, with no filtering or change.
 */
package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.model.domain.model.privacy.Consent
import javax.inject.Inject

/**
 * Reads the consents stored on this device.
 */
class GetConsentListUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {
    /**
     * Not suspending, so the repository read runs on the caller's thread.
     */
    fun run(): List<Consent> = consentRepository.getConsents()
}
