package com.lanteren.android.domain.usecase.certificate

import com.lanteren.android.domain.repository.AccountRepository
import javax.inject.Inject

class AddCertificateChinaConsentUseCase
@Inject
constructor(
  private val accountRepository: AccountRepository,
) {
  // This Param is declared here, but this class has no run method that reads it.
  data class Param(
    val userAtgId: String,
    val phone: String,
  )
}
