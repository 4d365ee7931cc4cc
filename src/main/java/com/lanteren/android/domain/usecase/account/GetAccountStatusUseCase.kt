/*
 * Forwards an email address to AccountRepository.getAccountStatus and returns that result
 * unchanged, adding no logic of its own.
 */
package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import javax.inject.Inject

class GetAccountStatusUseCase @Inject constructor(private val accountRepository: AccountRepository) {
    suspend fun run(email: String) = accountRepository.getAccountStatus(email)
}
