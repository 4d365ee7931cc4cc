package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * Holds the consent repository for checking stored consents; the class has no body.
 */
class HasConsentsUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
)
