/*
 * Android 5.0+ implementation of ScanController on top of BluetoothLeScanner. The constructor
 * refuses to build when the GPS provider is off or fine location is denied. It then prepares
 * low-latency settings, one manufacturer-data filter from Properties.manufacturerId, and
 * optionally a second filter from the vendor identifiers. Results go to a callback that runs under
 * the same monitor as ScanController's start and stop and forwards each new address to the
 * BleDeviceManager. startPlatformScan and stopPlatformScan only hand the prepared filters,
 * settings and callback to the platform scanner.
 */
package com.telberia.device.scan;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.telberia.device.ble.exceptions.tracking.GPSDisabledException;
import com.telberia.device.ble.exceptions.tracking.LocationGrantedException;
import com.telberia.device.ble.exceptions.tracking.TrackingException;
import com.telberia.device.bluetooth.BluetoothController;
import com.telberia.device.properties.Properties;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * This class is the scan controller for BluetoothLEScanner
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LeScanner extends ScanController {
    /**
     * The settings for a scan
     */
    public final ScanSettings settings;
    /**
     * The scan filters
     */
    public final ArrayList filters;
    /**
     * The callback called by android.
     */
    public final ScanCallback callback;
    /**
     * The scanner of BluetoothLeScanner
     */
    public BluetoothLeScanner leScanner;

    /**
     * Default constructor
     *
     * @param controller The controller of the native BluetoothAdapter
     * @param vendorSpecificHexIdentifiers Null if no vendor specific identifiers are present
     * @throws GPSDisabledException if the GPS provider is disabled
     * @throws LocationGrantedException if the fine location permission is not granted
     */
    public LeScanner(BluetoothController controller, byte[] vendorSpecificHexIdentifiers) throws TrackingException {
        // ScanController copies controller.bluetoothAdapter into adapter, which the scanner
        // lookups below and in startPlatformScan use.
        super(controller);

        LocationManager locationManager = (LocationManager) controller.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            throw new GPSDisabledException();
        }
        if (ContextCompat.checkSelfPermission(controller, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            throw new LocationGrantedException();
        }
        this.settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        this.filters = new ArrayList();
        ScanFilter.Builder builder = new ScanFilter.Builder();
        byte[] toConvert = new byte[4];
        // The first two identifier bytes are read as a little-endian 16-bit value. For example,
        // bytes 34 12 land at positions 3 and 2, the buffer reads 00 00 12 34 big-endian, and the
        // filter id becomes 0x1234. Only the first two bytes are used.
        System.arraycopy(Properties.manufacturerId, 0, toConvert, 3, 1);
        System.arraycopy(Properties.manufacturerId, 1, toConvert, 2, 1);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.put(toConvert, 0, 4);
        ((Buffer) buffer).flip();
        // The empty data array lets any advertisement carrying this manufacturer id pass, whatever
        // data follows it.
        builder.setManufacturerData(buffer.getInt(), new byte[]{});
        filters.add(builder.build());
        if (vendorSpecificHexIdentifiers != null) {
            toConvert = new byte[4];
            System.arraycopy(vendorSpecificHexIdentifiers, 0, toConvert, 3, 1);
            System.arraycopy(vendorSpecificHexIdentifiers, 1, toConvert, 2, 1);
            buffer = ByteBuffer.allocate(4);
            buffer.put(toConvert, 0, 4);
            ((Buffer) buffer).flip();
            // The builder is reused, so the second filter differs from the first only in its
            // manufacturer id. A device matching either filter is reported.
            builder.setManufacturerData(buffer.getInt(), new byte[]{});
            filters.add(builder.build());
        }
        // Can be null while Bluetooth is off, which is why startPlatformScan fetches it again.
        this.leScanner = adapter.getBluetoothLeScanner();
        this.callback = new ScanCallback() {
            @Override
            public final void onScanResult(int callbackType, ScanResult result) {
                if (result.getScanRecord() == null) {
                    return;
                }
                BluetoothDevice device = result.getDevice();
                byte[] scanRecord = result.getScanRecord().getBytes();
                // This is the same monitor as ScanController.startScan and stopScan, so a result
                // is never handled while a scan is starting or stopping, and scanning is read at
                // its current value.
                synchronized (LeScanner.this) {
                    if (scanning) {
                        String deviceAddress = device.getAddress();
                        // Addresses are remembered only after the listener accepts them. A
                        // rejected device is offered again on its next advertisement, while an
                        // accepted one is reported once per scan.
                        if (deviceAddress == null || foundAddresses.contains(deviceAddress)) {
                            return;
                        }

                        // Devices without a name are reported as "n/a", and names are trimmed
                        // before being passed on.
                        String deviceName = device.getName() != null ? device.getName() : "n/a";

                        if (scanning) {
                            if (LeScanner.this.listener.onDiscoveredDevice(deviceName.trim(), deviceAddress, scanRecord))
                                foundAddresses.add(deviceAddress);
                        }
                    }
                }
            }
        };
    }

    @Override
    public final void startPlatformScan() {
        if (this.leScanner == null)
            this.leScanner = this.adapter.getBluetoothLeScanner();
        this.leScanner.startScan(this.filters, this.settings, this.callback);
    }

    @Override
    public final void stopPlatformScan() {
        this.leScanner.stopScan(this.callback);
    }
}
