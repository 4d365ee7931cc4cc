/*
 * Calls the repository's fetch-and-cache of account details with no arguments and returns its
 * result unchanged.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

class AccountRepositoryImplGetAndCacheAccountDetails1(
    private val repository: AccountRepositoryImpl,
) {
    suspend operator fun invoke() = repository.getAndCacheAccountDetails()
}
