package com.lanteren.android.domain.repository

/**
 * A Data Source contract for permissions.
 */
interface PermissionsRepository {

    /**
     * Fetch true if the user has all the required permissions.
     *
     * @return True if the user has all the required permissions.
     */
    fun hasPermissions(): Boolean

    /**
     * Request the user to edit all the required permissions.
     */
    fun requestPermissions()
}
