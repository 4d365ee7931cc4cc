/*
 * Transfers a certificate by packing it, with the date, keyword, email and phone from Param, into
 * one body and returning the repository's Boolean Result unchanged.
 */
package com.lanteren.android.domain.usecase.certificate

import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import com.lanteren.foundation.model.domain.model.certificate.CertificateBffBody
import javax.inject.Inject

class TransferCertificateUseCase
@Inject
constructor(
  private val certificateRepository: CertificateRepository,
) {
  suspend fun run(param: Param):
      Result<Boolean> {
    // A null certificate fails here as IllegalStateException before any repository call, so
    // transferCertificate never sees a missing certificate.
    val certificateToTransfer =
        param.certificate
            ?: return Result.failure(
                IllegalStateException("Certificate to transfer should not be null"),
            )
    // Arguments go in positionally as certificate, date, keyword, email, phone, which differs from
    // Param's field order, so any change to the body's constructor must keep this sequence
    // aligned.
    return certificateRepository.transferCertificate(
        CertificateBffBody(
            certificateToTransfer,
            param.date,
            param.keyword,
            param.email,
            param.phone,
        ),
    )
  }

  // certificate is nullable, and run turns null into a failure, so the other fields only reach the
  // repository once a certificate is set.
  data class Param(
    val certificate: Certificate?,
    val email: String,
    val phone: String,
    val keyword: String,
    val date: String,
  )
}
