/*
 * Fetches the device's last known location from the fused location provider and reports it through
 * one of two callbacks. It runs the request only when the GPS or the network provider is enabled
 * and the coarse or the fine permission is granted. Otherwise it calls the error callback at once,
 * without touching the provider. No fresh location is requested, so the result can only be a
 * cached fix or nothing.
 */
package com.lanteren.android.presentation.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * The permission lint is suppressed because the grant is checked at runtime before lastLocation is
 * read.
 */
@SuppressWarnings("MissingPermission")
fun requestUserLocation(
    context: Context,
    onReceiveUserLocationSuccess: (Location) -> Unit,
    onReceiveUserLocationError: () -> Unit,
) {
    val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    val permissionCoarseLocationApproved = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val permissionFineLocationApproved = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    if ((isGpsEnabled || isNetworkEnabled) && (permissionCoarseLocationApproved || permissionFineLocationApproved)) {
        // lastLocation can succeed with null when no fix is cached; that case is reported as an
        // error, the same as a failed task.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                onReceiveUserLocationSuccess(location)
            } else {
                onReceiveUserLocationError()
            }
        }.addOnFailureListener {
            onReceiveUserLocationError()
        }
    } else {
        onReceiveUserLocationError()
    }
}
