package com.lanteren.android.domain.usecase.account.profile

import com.lanteren.android.domain.repository.AccountRepository
import javax.inject.Inject

/**
 * Holds the repository but exposes no operations.
 */
class ListenProfileUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) {

}
