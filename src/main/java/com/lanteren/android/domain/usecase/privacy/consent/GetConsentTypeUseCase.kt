package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * Holds the consent repository for consent type lookups; the class has no body.
 */
class GetConsentTypeUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
)
