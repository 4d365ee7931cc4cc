/*
 * Fetches the connected-objects configuration for a given version string from ConfigurationApi,
 * wrapping the call in runCatchingCancellable and passing the outcome through mapNetworkResult.
 */
package com.lanteren.android.data.datasource.config

import com.lanteren.android.data.api.bff.publication.ConfigurationApi
import com.lanteren.android.data.exception.mapNetworkResult
import javax.inject.Inject

class ConnectedObjectsConfigRemoteDataSource @Inject constructor(
    private val configurationApi: ConfigurationApi,
) {
    suspend fun getConnectedObjectsConfig(version: String) = runCatchingCancellable {
        configurationApi.getConnectedObjectsConfig(version)
    }.mapNetworkResult()
}
