package com.lanteren.android.domain.usecase.certificate

import com.lanteren.android.domain.repository.CertificateRepository
import javax.inject.Inject

class UnlockCertificateUseCase
@Inject
constructor(
  private val certificateRepository: CertificateRepository,
) {
  // The unlockCertificate Result is passed through unchanged, failures included.
  suspend fun run(
    certificateId: String,
  ): Result<Unit> =
      certificateRepository.unlockCertificate(certificateId)
}
