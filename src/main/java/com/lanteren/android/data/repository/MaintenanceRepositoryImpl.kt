/*
 * Answers whether the app is in maintenance by returning the remote data source's result
 * unchanged, so its failures pass straight to callers.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.maintenance.MaintenanceRemoteDataSource
import com.lanteren.android.domain.repository.MaintenanceRepository
import javax.inject.Inject

class MaintenanceRepositoryImpl @Inject constructor(
    private val maintenanceRemoteDataSource: MaintenanceRemoteDataSource,
) : MaintenanceRepository {
    override suspend fun isAppInMaintenance(): Result<Boolean> = maintenanceRemoteDataSource.isAppInMaintenance()
}
