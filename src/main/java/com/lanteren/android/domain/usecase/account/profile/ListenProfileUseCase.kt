/*
 * Gives callers the repository's Profile stream as is, adding no filtering, mapping or error
 * handling, so collectors see exactly what AccountRepository.listenProfile emits.
 */
package com.lanteren.android.domain.usecase.account.profile

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.foundation.model.domain.model.profile.Profile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Holds the repository and exposes its profile stream.
 */
class ListenProfileUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) {
    fun listenProfile(): Flow<Profile> = accountRepository.listenProfile()
}
