/*
 * Submits a China certificate consent through AccountRepository, wrapping the user id and phone in
 * a consent body and reducing the repository Result to a Boolean, so any failure becomes false.
 */
package com.lanteren.android.domain.usecase.certificate

import com.lanteren.foundation.model.domain.model.certificate.CertificateChinaConsentBody

import com.lanteren.android.domain.repository.AccountRepository
import javax.inject.Inject

class AddCertificateChinaConsentUseCase
@Inject
constructor(
  private val accountRepository: AccountRepository,
) {
  /** True when the consent was recorded. */
  suspend operator fun invoke(param: Param): Boolean =
    accountRepository.submitChinaCertificateConsent(
      CertificateChinaConsentBody(param.userAtgId, param.phone)
    ).isSuccess

  // The consent body takes these fields positionally, with userAtgId first and phone second.
  data class Param(
    val userAtgId: String,
    val phone: String,
  )
}
