/*
 * Requests a location update, with no return value and no result reported.
 */
package com.lanteren.android.domain.repository

interface ArLocationRepository {
    fun requestLocationUpdate()
}
