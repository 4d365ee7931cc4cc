/*
 * Deletes the account by delegating to the injected AccountRepository, adding no checks or mapping
 * of its own.
 */
package com.lanteren.android.domain.usecase.account.profile

import com.lanteren.android.domain.repository.AccountRepository
import javax.inject.Inject

/**
 * run returns whatever deleteAccount returns, unchanged.
 */
class DeleteAccountUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) {

    suspend fun run() = accountRepository.deleteAccount()
}
