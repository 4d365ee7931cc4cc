package com.lanteren.android.domain.usecase.privacy.consent.chat

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * Holds the consent repository for chat consent updates; the class has no body.
 */
class UpdateChatConsentUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
)
