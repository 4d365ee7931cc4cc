/*
 * Location source that uses the platform LocationManager directly. startGps picks the best enabled
 * provider and registers one reusable listener on the main looper, with updates at most every
 * second and at least 20 metres apart. If no provider is enabled or permission is missing, the
 * failure callback is called instead of throwing.
 */
package com.lanmezo.gpslocation.datasource

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import com.lanmezo.gpslocation.NoProviderFoundException
import com.lanmezo.pratik.logs.Logger

internal class GpsNativeDatasourceImpl(
    override val locationManager: LocationManager,
    override val context: Context,
) : GpsDatasource, GpsDatasourceImpl(context, locationManager) {

    class MyLocationListener : LocationListener {
        var callback: ((Location) -> Unit)? = null

        override fun onLocationChanged(location: Location) {
            callback?.invoke(location)
        }
    }

    private val locationListener = MyLocationListener()

    override fun startGps(callback: (Location) -> Unit,failure: (Exception) -> Unit) {
        try {
            this.locationListener.callback = callback
            // With empty Criteria and enabledOnly set to true, any enabled provider qualifies. A
            // null result means none is enabled, for example when location is switched off.
            val provider = locationManager.getBestProvider(Criteria(), true)
            provider?.let {
                locationManager.requestLocationUpdates(
                    provider,
                    1000L,
                    20f, /* minimum distance between updates, in metres */
                    this.locationListener,
                    Looper.getMainLooper(),
                )
            } ?: run {
                failure(NoProviderFoundException())
            }
        } catch (securityException: SecurityException) {
            Log.e(Logger.tag, "No permission to start gps")
            failure(securityException)
        }
    }

    /**
     * Removes the same listener instance that startGps registered.
     */
    override fun stopGps() =
        locationManager.removeUpdates(this.locationListener)

    override fun checkPermission() = super.checkPermissions()
}
