/*
 * Fetches the account profile through the repository, but refuses early when the caller is not
 * logged in. The login flag and the three fetch options are fixed at construction, so every invoke
 * reuses the same values.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile

class AccountRepositoryImplGetAccountDetails2(
    private val isLoggedIn: Boolean,
    private val repository: AccountRepositoryImpl,
    private val inAppDispatch: InAppDispatch?,
    private val refreshCache: Boolean,
    private val includeDetails: Boolean,
) {
    suspend operator fun invoke(): Result<Profile> {
        // This returns a failed Result instead of throwing, so callers handle the not-logged-in
        // case like any other failure and the repository is never touched.
        if (!isLoggedIn) {
            return Result.failure(IllegalStateException("Cannot get account detail if user is not logged in"))
        }

        return repository.getAndCacheAccountDetails(
            inAppDispatch,
            refreshCache,
            includeDetails,
        )
    }
}
