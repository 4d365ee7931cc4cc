/*
 * Loads the locally stored profile and unwraps it, so a failed lookup is thrown as an exception.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

import com.lanteren.foundation.model.domain.model.profile.Profile

class AccountRepositoryImplPatchUserConsents41(
    private val repository: AccountRepositoryImpl,
) {
    /**
     * getOrNull maps any failure to null, so callers get this generic Exception and not the local
     * source's own error.
     */
    suspend operator fun invoke(): Profile = repository.profileLocalDataSource.getProfile().getOrNull()
        ?: throw Exception("No profile found in local datasource")
}
