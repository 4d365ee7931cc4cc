/*
 * Turns the maintenance API call into a Boolean result: a normal reply gives false, a failure
 * mapped to the in-maintenance network error gives true, and any other failure stays a failure.
 */
package com.lanteren.android.data.datasource.maintenance

import com.lanteren.android.data.api.bff.publication.MaintenanceApi
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.foundation.exception.NetworkException
import java.util.concurrent.CancellationException
import javax.inject.Inject

class MaintenanceRemoteDataSource @Inject constructor(
    private val maintenanceApi: MaintenanceApi,
) {
    suspend fun isAppInMaintenance(): Result<Boolean> = maintenanceApi
        .runCatching {
            isAppInMaintenance()
            false
        }.onFailure {
            // Rethrown so that coroutine cancellation is not turned into a failed Result.
            if (it is CancellationException) throw it
        }.mapNetworkResult(null)
        .onFailure {
            if (it is NetworkException.InMaintenance) {
                // This returns from the whole function, replacing the failure with success.
                return Result.success(true)
            }
        }
}
