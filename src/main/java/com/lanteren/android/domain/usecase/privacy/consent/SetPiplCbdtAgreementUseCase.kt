package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * Holds the consent repository for storing the agreement; the class has no body.
 */
class SetPiplCbdtAgreementUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
)
