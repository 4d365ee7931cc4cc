package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import javax.inject.Inject

/**
 * The privacy regime (GDPR, CCPA, PIPL or none) the stored consents fall under.
 */
class GetConsentTypeUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {
    fun run(): PrivacyType = consentRepository.getConsentType()
}
