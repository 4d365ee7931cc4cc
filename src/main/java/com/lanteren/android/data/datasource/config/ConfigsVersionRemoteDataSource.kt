/*
 * Fetches the configs version from ConfigurationApi, catching failures into a Result but
 * rethrowing cancellation, then passes that Result through mapNetworkResult with a null argument.
 */
package com.lanteren.android.data.datasource.config

import com.lanteren.android.data.api.bff.publication.ConfigurationApi
import com.lanteren.android.data.exception.mapNetworkResult
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class ConfigsVersionRemoteDataSource @Inject constructor(
    private val configurationApi: ConfigurationApi
) {

    suspend fun getConfigsVersion() = runCatching {
        configurationApi.getConfigsVersion()
    }.onFailure {
        // Cancellation must propagate instead of being wrapped in the result
        if (it is CancellationException) throw it
    }.mapNetworkResult(null)

}
