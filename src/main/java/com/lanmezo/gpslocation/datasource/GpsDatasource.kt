package com.lanmezo.gpslocation.datasource

import android.location.Location

/** A location source: the platform's location manager or the fused provider. */
internal interface GpsDatasource {
    fun startGps(callback: (Location) -> Unit, failure: (Exception) -> Unit)
    fun stopGps()
    fun checkPermission(): Boolean
    fun isGPSEnabled(): Boolean
    fun hasGpsFeature(): Boolean
}
