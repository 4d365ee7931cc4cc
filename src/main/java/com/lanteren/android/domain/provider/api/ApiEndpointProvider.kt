/*
 * Supplies the facade API base URL as a Result, which can carry a failure instead of a URL.
 */
package com.lanteren.android.domain.provider.api

interface ApiEndpointProvider {
    fun getFacadeApiBaseUrl(): Result<String>
}
