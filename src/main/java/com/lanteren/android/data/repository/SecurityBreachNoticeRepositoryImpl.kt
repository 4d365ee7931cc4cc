/*
 * Records and reads whether the user has seen the security breach notice, delegating both to the
 * local data source.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.securitybreachnotice.SecurityBreachNoticeLocalDataSource
import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository
import javax.inject.Inject

internal class SecurityBreachNoticeRepositoryImpl @Inject constructor(
    private val localDataSource: SecurityBreachNoticeLocalDataSource
): SecurityBreachNoticeRepository{

    override suspend fun acknowledgeSecurityBreachNotice(): Result<Unit> {
        return localDataSource.markAsSeen()
    }

    override suspend fun hasSeenSecurityBreachNotice(): Result<Any?> {
        // Any exception from hasSeen is thrown to the caller, not wrapped in a failed Result.
        return Result.success(localDataSource.hasSeen())
    }
}
