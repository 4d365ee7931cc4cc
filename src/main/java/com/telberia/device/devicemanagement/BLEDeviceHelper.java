/*
 * Sets up Bluetooth access for an app: it creates an InternetTimeReader and a BluetoothController
 * bound to the given availability listener, and release unregisters that controller's availability
 * monitoring.
 */
package com.telberia.device.devicemanagement;

import android.content.Context;

import androidx.annotation.Keep;

import com.bugsnag.android.Bugsnag;
import com.telberia.device.ble.availability.BLEAvailabilityListener;
import com.telberia.device.ble.exceptions.ble.BLEException;
import com.telberia.device.bluetooth.BluetoothController;
import com.telberia.device.util.ntp.InternetTimeReader;

public class BLEDeviceHelper {

    private static final String TAG = "BLEDeviceHelper";

    private static final boolean DEBUG = false;

    protected BluetoothController permissionsManager;

    protected InternetTimeReader internetTimeReader;

    public BLEDeviceHelper(final Context context,
                           final BLEAvailabilityListener bleDeviceListener) throws BLEException {


        // Only created here; as a Thread it runs only once start is called on it.
        this.internetTimeReader = new InternetTimeReader();

        if (this.permissionsManager != null) {
            this.permissionsManager.availability.listenerRef.set(bleDeviceListener);
            this.permissionsManager.enableBluetooth();
        } else {
            this.permissionsManager = new BluetoothController(context, bleDeviceListener);
        }
    }

    @Keep
    public void release() {

        Bugsnag.leaveBreadcrumb("release");

        if (permissionsManager != null) {

            this.permissionsManager.getAvailability().unregister();
        }
    }


}
