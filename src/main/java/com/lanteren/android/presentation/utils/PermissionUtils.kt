/*
 * Groups the checks and requests for Bluetooth and location prerequisites used by activities. The
 * has-permission checks require every entry of their array to be granted. ensureBluetoothEnabled
 * and requestLocationSettings may start system flows whose outcome arrives later. The Bluetooth
 * prompt returns through the activity's result handling with request code 2547. A failed settings
 * check goes to the activity's handleLocationSettings, so callers must be ready to retry after
 * those flows finish.
 */
package com.lanteren.android.presentation.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.screen.connectivity.views.showToast
import com.lanteren.foundation.resources.phrase.CoreR

object PermissionUtils {

    val TAG = PermissionUtils::class.java.simpleName
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    val BLUETOOTH_PERMISSIONS = arrayOf(
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN,
    )
    val CALENDAR_PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR,
    )

    /**
     * Returns true only when an adapter exists and is already on. When it is off, the system
     * enable prompt is launched and false is returned, even if the user then accepts.
     */
    fun ensureBluetoothEnabled(activity: BaseActivity): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            activity.showToast(CoreR.string.bluetooth_deactivated_message)
            return false
        }
        if (!bluetoothAdapter.isEnabled) {
            activity.startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                2547,
            )
            return false
        }
        return true
    }

    /**
     * BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12 (S). On
     * earlier versions each entry passes regardless of the grant result.
     */
    fun hasBluetoothPermissions(activity: BaseActivity): Boolean = BLUETOOTH_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    @SuppressWarnings("MissingPermission")
    fun hasLocationPermissions(activity: BaseActivity): Boolean = LOCATION_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressWarnings("MissingPermission")
    fun isLocationEnabled(activity: FragmentActivity): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            return false
        }
        val hasPermissions = LOCATION_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!hasPermissions) {
            return false
        }
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * Only success is signalled here; failure is routed to the activity instead.
     */
    interface PermissionListener {
        fun onSuccess()
    }

    /**
     * Asks Play services whether the current device settings satisfy a high-accuracy location
     * request. The listener is called only when they already do. Otherwise the exception goes to
     * the activity, which is responsible for any resolution dialog.
     */
    fun requestLocationSettings(
        activity: BaseActivity,
        listener: PermissionListener,
    ) {
        val locationRequest: LocationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder().apply {
            this.addLocationRequest(locationRequest)
            this.setAlwaysShow(true)
        }
        val settingsClient = LocationServices.getSettingsClient(activity)
        settingsClient.checkLocationSettings(builder.build())
            .addOnSuccessListener{ listener.onSuccess() }
            .addOnFailureListener { activity.handleLocationSettings(it) }
    }
}
