/*
 * Fetches an app configuration by id from the configuration API, catching failures into a result
 * that is then passed through network result mapping.
 */
package com.lanteren.android.data.datasource.config

import com.lanteren.android.data.api.bff.publication.ConfigurationApi
import com.lanteren.android.data.exception.mapNetworkResult
import javax.inject.Inject

class AppConfigRemoteDataSource
    @Inject
    constructor(
        private val configurationApi: ConfigurationApi,
    ) {
        // A throwing API call yields a failed result rather than an exception; mapNetworkResult is
        // given null as its argument.
        suspend fun getAppConfig(id: Long) =
            runSafeSuspendCatching { configurationApi.getAppConfig(id) }.mapNetworkResult(null)
    }
