/*
 * Calls the maintenance endpoint; the body is discarded and non-2xx statuses throw.
 */
package com.lanteren.android.data.api.bff.publication

import retrofit2.http.GET

interface MaintenanceApi {
    /**
     * Gets app maintenance.
     */
    @GET("maintenance")
    suspend fun isAppInMaintenance()
}
