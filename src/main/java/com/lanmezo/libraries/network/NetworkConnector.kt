package com.lanmezo.libraries.network

/**
 * Builds the service interfaces the features call their servers through.
 */
interface NetworkConnector {
    fun <T> create(service: Class<T>): T
}
