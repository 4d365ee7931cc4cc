package com.lanteren.android.domain.repository

/**
 * A Data Source contract for providing the app maintenance status.
 */
interface MaintenanceRepository {

    /**
     * Fetch the app maintenance status.
     *
     * @return The app maintenance information on the success, otherwise the throwable.
     */
    suspend fun isAppInMaintenance(): Result<Boolean>
}
