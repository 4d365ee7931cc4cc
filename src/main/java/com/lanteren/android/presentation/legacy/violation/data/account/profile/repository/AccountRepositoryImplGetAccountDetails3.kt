/*
 * Reads the stored profile straight from the repository's local data source after the same
 * logged-in check, with no fetch or caching step.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

import com.lanteren.foundation.model.domain.model.profile.Profile

class AccountRepositoryImplGetAccountDetails3(
    private val isLoggedIn: Boolean,
    private val repository: AccountRepositoryImpl,
) {
    suspend operator fun invoke(): Result<Profile> {
        if (!isLoggedIn) {
            return Result.failure(IllegalStateException("Cannot get account detail if user is not logged in"))
        }

        // The local source's Result is returned without change.
        return repository.profileLocalDataSource.getProfile()
    }
}
