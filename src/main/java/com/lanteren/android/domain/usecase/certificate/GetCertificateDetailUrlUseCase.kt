/*
 * Fetches the detail URL for a certificate id, returning CertificateRepository's Result unchanged,
 * failures included.
 */
package com.lanteren.android.domain.usecase.certificate

import com.lanteren.android.domain.repository.CertificateRepository
import javax.inject.Inject

class GetCertificateDetailUrlUseCase
@Inject
constructor(
  private val certificateRepository: CertificateRepository,
) {
  suspend fun run(id: String): Result<String> =
      certificateRepository.getCertificateDetailUrl(id)
}
