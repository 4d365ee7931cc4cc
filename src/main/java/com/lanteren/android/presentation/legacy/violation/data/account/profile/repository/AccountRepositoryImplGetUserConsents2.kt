/*
 * Gets user consents by passing the stored dispatch and the two flags to the repository's
 * fetch-and-save call.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

class AccountRepositoryImplGetUserConsents2(
    private val repository: AccountRepositoryImpl,
    private val inAppDispatch: InAppDispatch?,
    private val refreshCache: Boolean,
    private val includeDetails: Boolean,
) {
    /**
     * Unlike the account details wrapper, this makes no logged-in check, and the repository's
     * Result is returned unchanged.
     */
    suspend operator fun invoke(): Result<UserConsents> = repository.getAndSaveConsents(
        inAppDispatch,
        refreshCache,
        includeDetails,
    )
}
