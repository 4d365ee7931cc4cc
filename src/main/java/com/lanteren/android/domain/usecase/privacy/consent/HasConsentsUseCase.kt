package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * True once consents have been stored on this device.
 */
class HasConsentsUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {
    operator fun invoke(): Boolean = consentRepository.isConsentRequired()
}
