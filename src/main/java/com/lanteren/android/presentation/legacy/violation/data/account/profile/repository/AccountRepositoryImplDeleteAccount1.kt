/*
 * Exposes the repository's account deletion as a suspending invoke call, returning its result
 * unchanged.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

class AccountRepositoryImplDeleteAccount1(
    private val repository: AccountRepositoryImpl,
) {
    suspend operator fun invoke() = repository.deleteAccount()
}
