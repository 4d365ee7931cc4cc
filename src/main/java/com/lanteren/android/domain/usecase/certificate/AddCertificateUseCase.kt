/*
 * Adds a certificate through CertificateRepository from a date, keyword and identifier, and folds
 * the repository's Boolean Result so callers only ever receive success(true) or a failure.
 */
package com.lanteren.android.domain.usecase.certificate

import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.foundation.model.domain.model.certificate.AddCertificateBody
import javax.inject.Inject

class AddCertificateUseCase
@Inject
constructor(
  private val certificateRepository: CertificateRepository,
) {
  suspend fun run(param: Param): Result<Boolean> {
    // Values are passed positionally as date, keyword, identifier, which is not Param's
    // declaration order, so this call decides which value fills each body slot.
    val body = AddCertificateBody(
        param.date,
        param.keyword,
        param.identifier
    )
    // A successful call that reports "not added" is turned into a failure
    return certificateRepository.addCertificate(body).fold(
        onSuccess = { added ->
            if (added) Result.success(true)
            else Result.failure(Exception("Failed to add certificate"))
        },
        onFailure = { Result.failure(it) }
    )
}

  data class Param(
    val identifier: String,
    val date: String,
    val keyword: String,
  )
}
