package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * Holds the consent repository for reading the consent list; the class has no body.
 */
class GetConsentListUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
)
