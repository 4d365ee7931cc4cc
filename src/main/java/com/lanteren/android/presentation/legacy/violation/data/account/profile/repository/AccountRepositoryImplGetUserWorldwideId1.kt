/*
 * Exposes the repository's worldwide user id lookup as a suspending invoke call.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

class AccountRepositoryImplGetUserWorldwideId1(
    private val repository: AccountRepositoryImpl,
) {
    suspend operator fun invoke() = repository.getUserWorldwideId()
}
