/*
 * Checks that the device supports Bluetooth LE, obtains the system BluetoothManager and adapter,
 * and turns the radio on if it is off. The constructor first registers a BLEStateReceiver built
 * from the given listener and then calls enableBluetooth; if that throws, the receiver is
 * unregistered before the exception propagates. Manager and adapter are public fields filled
 * lazily, and ScanController copies the adapter from here.
 */
package com.telberia.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ReceiverCallNotAllowedException;
import android.content.pm.PackageManager;

import com.telberia.device.ble.availability.BLEAvailabilityListener;
import com.telberia.device.ble.availability.BLEStateReceiver;
import com.telberia.device.ble.exceptions.ble.BLEException;
import com.telberia.device.ble.exceptions.ble.BLEUnsupportedException;
import com.telberia.device.ble.exceptions.ble.BluetoothManagerInitException;
import com.telberia.device.ble.exceptions.ble.BluetoothUnsupportedException;

/**
 * This class handles everything related to bluetooth
 */
public class BluetoothController extends ContextWrapper {
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public final BLEStateReceiver availability;

    /**
     * Default constructor
     * Tries to enable Bluetooth
     *
     * @throws BLEException if Bluetooth LE is not available
     */
    public BluetoothController(Context context, BLEAvailabilityListener listener) throws BLEException, ReceiverCallNotAllowedException {
        super(context);
        availability = new BLEStateReceiver<>(context, listener);
        try {
            enableBluetooth();
        } catch (BLEException e) {
            // Without this step the receiver registered above would stay registered, and the
            // caller has no controller through which to unregister it.
            availability.unregister();
            throw e;
        }
    }

    /**
     * Checks if the bluetooth is supported and enables it
     *
     * @throws BLEException if Bluetooth LE is not available
     */
    public final void enableBluetooth() throws BLEException {
        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            throw new BLEUnsupportedException();
        // Manager and adapter are looked up only while still null. A repeated call reuses them and
        // only repeats the feature check and the enable step.
        if (bluetoothManager == null)
            if ((bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE)) == null)
                throw new BluetoothManagerInitException();
        if (bluetoothAdapter == null) {
            if ((bluetoothAdapter = bluetoothManager.getAdapter()) == null)
                throw new BluetoothUnsupportedException();
        }
        // enable() only asks the system to turn Bluetooth on. This method returns without waiting
        // for the adapter to reach the enabled state.
        if (!bluetoothAdapter.isEnabled())
            bluetoothAdapter.enable();
    }


    public final BLEStateReceiver getAvailability() {
        return availability;
    }
}
