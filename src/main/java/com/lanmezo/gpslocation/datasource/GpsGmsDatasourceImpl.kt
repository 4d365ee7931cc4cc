/*
 * Location source backed by the Google Play services fused provider. startGps stores the caller's
 * callback and checks the device location settings against a high-accuracy request with a
 * one-second interval. Only after that check succeeds does it emit the last known location and
 * subscribe to periodic updates on the main looper. A failed settings check goes to the failure
 * callback. stopGps clears the active flag and unsubscribes the shared callback object.
 */
package com.lanmezo.gpslocation.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.lanmezo.pratik.logs.Logger

internal class GpsGmsDatasourceImpl(
    override val context: Context,
    override val locationManager: LocationManager,
    private val fusedLocationManager: FusedLocationProviderClient,
) : GpsDatasourceImpl(context, locationManager), GpsDatasource {
    private val locationCallback = MyLocationCallback()

    /**
     * stopGps may run while the settings check is still pending, so the success listener reads
     * this flag. A stop issued before the check completes then prevents the subscription.
     */
    @Volatile
    private var gpsActive = false

    private val locationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        1000L
    ).build()

    private val locationSettingsRequest = LocationSettingsRequest.Builder().apply {
        addLocationRequest(locationRequest)
        setAlwaysShow(true)
    }.build()

    /**
     * The permission lint is suppressed, so callers should confirm checkPermission before calling
     * startGps.
     */
    @SuppressLint("MissingPermission")
    override fun startGps(callback: (Location) -> Unit, failure: (Exception) -> Unit) {
        this.locationCallback.callback = callback
        gpsActive = true

        LocationServices.getSettingsClient(context)
            .checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener {
                if (!gpsActive) return@addOnSuccessListener
                // Any cached fix goes straight to the callback, so the caller gets a position
                // before the first periodic update. A null result is skipped.
                fusedLocationManager.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            callback(location)
                        }
                    }
                fusedLocationManager.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            }
            .addOnFailureListener { exception ->
                Log.e(Logger.tag, "gps failed, cause= $exception")
                // Every failure is reported to the caller, who may ask the user to resolve a
                // ResolvableApiException.
                failure.invoke(exception)
            }
    }


    override fun stopGps() {
        gpsActive = false
        fusedLocationManager.removeLocationUpdates(this.locationCallback)
    }

    override fun checkPermission() = super.checkPermissions()

    /**
     * A single instance is reused across starts. Assigning callback replaces the previous receiver
     * rather than adding a second one, and removeLocationUpdates needs this same instance.
     */
    inner class MyLocationCallback : LocationCallback() {
        var callback: ((Location) -> Unit)? = null
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let {
                this.callback?.invoke(it)
            }
        }
    }
}
