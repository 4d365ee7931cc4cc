/*
 * Reports whether the stored chat consent converts to true.
 */
package com.lanteren.android.domain.usecase.privacy.consent.chat

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.model.domain.model.privacy.Consent
import javax.inject.Inject

class HasChatConsentUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {
    /**
     * False when no chat consent is stored or its value is null; only the first one is read.
     */
    operator fun invoke() =
        consentRepository.getConsents().filterIsInstance<Consent.ChatConsent>().firstOrNull()?.value?.toBoolean() ?: false
}
