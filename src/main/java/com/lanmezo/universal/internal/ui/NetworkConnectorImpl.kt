/*
 * Implements NetworkConnector by having the given Retrofit instance create each requested service
 * interface.
 */
package com.lanmezo.universal.internal.ui

import com.lanmezo.libraries.network.NetworkConnector
import retrofit2.Retrofit

data class NetworkConnectorImpl(
        private val client: Retrofit
) : NetworkConnector {

    override fun <T> create(service: Class<T>): T {
        return client.create(service)
    }
}
