/*
 * Exposes GPS readings as a cold Flow by wrapping a GpsDatasource in callbackFlow, and passes the
 * enabled, feature and permission queries straight through to that datasource. Each collection
 * starts the datasource, and cancelling the collector stops it again.
 */
package com.lanmezo.gpslocation

import android.location.Location
import com.lanmezo.gpslocation.datasource.GpsDatasource
import com.lanmezo.pratik.Result
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class GpsRepositoryImpl @Inject constructor(
    private val gpsDataSource: GpsDatasource,
) : GpsRepository {

    override val locations: Flow<Result<Location, Exception>> = callbackFlow {

        // trySend never suspends, so a fix or error that arrives while the channel buffer is full
        // is dropped instead of blocking the datasource callback.
        gpsDataSource.startGps(
            callback = { trySend(Result.Success(it)) },
            failure = { trySend(Result.Error(it)) },
        )
        awaitClose {
            gpsDataSource.stopGps()
        }
    }

    override fun isGpsEnabled(): Boolean = gpsDataSource.isGPSEnabled()
    override val hasGpsFeature: Boolean
        get() = gpsDataSource.hasGpsFeature()

    override fun stopGPS() = gpsDataSource.stopGps()

    override val hasPermissions: Boolean
        get() = gpsDataSource.checkPermission()
}
