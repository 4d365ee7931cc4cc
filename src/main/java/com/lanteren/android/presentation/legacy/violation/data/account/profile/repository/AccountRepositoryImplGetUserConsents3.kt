/*
 * Reads user consents only through the local data source's shared-preferences read and never uses
 * the repository.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

import com.lanteren.android.data.datasource.consents.UserConsentsLocalDataSource
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents

class AccountRepositoryImplGetUserConsents3(
    private val userConsentsLocalDataSource: UserConsentsLocalDataSource,
) {
    /**
     * No refresh or save is triggered here, and the Result is returned exactly as the local source
     * gives it.
     */
    suspend operator fun invoke(): Result<UserConsents> = userConsentsLocalDataSource.getUserConsentsFromSharedPref()
}
