package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * Resets the consents kept on this device (list, date and PIPL agreement).
 */
class ResetConsentsUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {
    suspend operator fun invoke() = consentRepository.syncConsents()
}
