/*
 * Builds full facade API URLs by appending an endpoint to the base URL, which is read from the
 * provider on every call, and passes any provider failure through.
 */
package com.lanteren.android.data.datasource.endpoint

import com.lanteren.android.domain.provider.api.ApiEndpointProvider
import javax.inject.Inject

class FacadeApiEndpointFactory @Inject constructor(
    private val apiEndpointProvider: ApiEndpointProvider,
) {
    private val apiBaseUrl: Result<String>
        get() = apiEndpointProvider.getFacadeApiBaseUrl()

    /**
     * No separator is added, so a base of "api/" with "orders" gives "api/orders".
     */
    fun resolveUrl(endpoint: String): Result<String> = apiBaseUrl.mapCatching {
        "$it$endpoint"
    }
}
