/*
 * Calls the repository's fetch-and-save of consents with no arguments and returns its result
 * unchanged.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

class AccountRepositoryImplGetAndSaveConsents1(
    private val repository: AccountRepositoryImpl,
) {
    suspend operator fun invoke() = repository.getAndSaveConsents()
}
