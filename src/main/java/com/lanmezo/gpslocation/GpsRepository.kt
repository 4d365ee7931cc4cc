package com.lanmezo.gpslocation

import android.location.Location
import com.lanmezo.pratik.Result
import kotlinx.coroutines.flow.Flow

/** The device's location, while collected. */
interface GpsRepository {
    val locations: Flow<Result<Location, Exception>>
    val hasGpsFeature: Boolean
    val hasPermissions: Boolean
    fun isGpsEnabled(): Boolean
    fun stopGPS()
}

/** No location provider is enabled on the device. */
class NoProviderFoundException : Exception("No location provider found")
