package com.lanteren.android.domain.usecase.privacy.consent.chat

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.model.domain.model.privacy.Consent
import javax.inject.Inject

/**
 * Stores a new chat consent value through the consent repository.
 */
class UpdateChatConsentUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {
    fun update(consent: Consent.ChatConsent) = consentRepository.saveConsent(consent)
}
