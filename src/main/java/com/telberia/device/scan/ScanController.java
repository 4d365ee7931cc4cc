package com.telberia.device.scan;

import android.bluetooth.BluetoothAdapter;

import com.telberia.device.bluetooth.BluetoothController;
import com.telberia.device.devicemanagement.BleDeviceManager;

import java.util.LinkedList;

/**
 * This class is the abstract class for scan controllers
 */
public abstract class ScanController {
    /**
     * The native adapter
     */
    public final BluetoothAdapter adapter;
    /**
     * The class to notify of scan results
     */
    public BleDeviceManager listener;
    /**
     * Timeout thread for the running scan; it is replaced on every start.
     */
    public Thread scanThread;
    /**
     * Addresses already reported during the current scan, so each device is passed to the listener
     * only once per scan.
     */
    public final LinkedList foundAddresses = new LinkedList<>();
    public boolean scanning = false;

    /**
     * Constructor of the scan controller
     *
     * @param controller the bluetooth controller
     */
    public ScanController(BluetoothController controller) {
        this.adapter = controller.bluetoothAdapter;
    }

    /**
     * Triggers a scan.
     * All the found devices are notified in the listener
     *
     * @param listener the object to notify of scan results
     * @param duration the duration of the scan (milliseconds)
     */
    public final synchronized void startScan(BleDeviceManager listener, int duration) {
        // A second start while scanning is ignored; the first scan keeps its listener and
        // duration.
        if (scanning) return;
        scanning = true;
        this.listener = listener;
        foundAddresses.clear();
        // The timeout thread starts before the platform scan, so the scan length is counted from
        // just before scanning begins.
        this.scanThread = new Thread(new ScanTimeout(this, duration));
        this.scanThread.start();
        this.startPlatformScan();
    }

    /**
     * stops a current scan
     */
    public final boolean stopScan(boolean onStopScanIsInvoke) {
        // The flag is checked and cleared under the lock, so onScanEnd runs at most once per scan
        // even when the timeout and a manual stop race.
        synchronized (this) {
            if (scanning) {
                scanning = false;
                // Wakes the timeout thread so it returns without calling stopScan a second time.
                if (!this.scanThread.isInterrupted()) this.scanThread.interrupt();
                this.stopPlatformScan();
                this.listener.onScanEnd(onStopScanIsInvoke);
                return true;
            }
        }
        return false;
    }

    /**
     * Platform specific method to start a scan
     */
    public abstract void startPlatformScan();

    /**
     * Platform specific method to stop a scan
     */
    public abstract void stopPlatformScan();
}
