/*
 * Location checks shared by the GPS datasources: whether fine-location permission is granted,
 * whether a GPS provider exists, and whether location is switched on. Subclasses add the start and
 * stop logic.
 */
package com.lanmezo.gpslocation.datasource

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.lanmezo.pratik.utils.isAtLeastSdk28

internal abstract class GpsDatasourceImpl(
    open val context: Context,
    open val locationManager: LocationManager,
) {

    fun checkPermissions(): Boolean
        = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * allProviders also lists disabled providers, so this reports that GPS hardware exists, not
     * that it is on.
     */
    fun hasGpsFeature(): Boolean = locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)

    @Suppress("DEPRECATION")
    fun isGPSEnabled(): Boolean {
        return if (isAtLeastSdk28())  {
            locationManager.isLocationEnabled
        } else {
            // Before API 28, this reads the LOCATION_MODE secure setting. Any mode except OFF
            // counts as enabled, and a missing setting counts as disabled.
            try {
                val locationMode = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE,
                )
                locationMode != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                false
            }
        }
    }
}
