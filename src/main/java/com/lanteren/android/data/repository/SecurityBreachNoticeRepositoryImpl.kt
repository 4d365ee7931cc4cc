package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.securitybreachnotice.SecurityBreachNoticeLocalDataSource
import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository
import javax.inject.Inject

internal class SecurityBreachNoticeRepositoryImpl @Inject constructor(
    private val localDataSource: SecurityBreachNoticeLocalDataSource
): SecurityBreachNoticeRepository{

    /**
     * Failures from the data source are passed through unchanged.
     */
    override suspend fun markSecurityBreachNoticeAsSeen(): Result<Unit> {
        return localDataSource.markAsSeen()
    }

    /**
     * Reads the seen flag rather than writing it; the null in the Result stays as the data source
     * returns it.
     */
    override suspend fun acknowledgeSecurityBreachNotice(): Result<Boolean?> {
        return localDataSource.hasSeen()
    }
}
