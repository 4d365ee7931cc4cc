/*
 * Specialises the device manager to drive one device at a time: the pool size is 1 and
 * currentBLEDevice is the device that the single-device getters and actions delegate to. A
 * connection process stores a device-id filter and listeners, sets autoConnect, reseeds
 * knownBLEDevices from connectedDevices and starts a scan. Each discovered device that passes the
 * filter either starts connectToDevice, for the first one only through bleDeviceAssigned, or is
 * passed to the scan listener when autoConnect is off. clearConnections and onExpectedlyDisconnect
 * clear bleDeviceAssigned, so a later discovery can connect again.
 */
package com.telberia.device.devicemanagement;

import android.content.Context;

import com.bugsnag.android.Bugsnag;
import com.telberia.device.bluetooth.BluetoothController;
import com.telberia.device.ble.exceptions.tracking.TrackingException;
import com.telberia.device.enums.CallStatus;
import com.telberia.device.enums.PairOrientation;
import com.telberia.device.features.process.errors.DeviceConnectionError;
import com.telberia.device.features.process.listener.ActionListener;
import com.telberia.device.features.process.listener.PingDeviceListener;
import com.telberia.device.features.process.monitoring.DeviceMonitoringListener;
import com.telberia.device.messages.MessageType;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.device.DeviceMessage;
import com.telberia.device.model.listeners.DeviceConnectionProcessListener;
import com.telberia.device.model.listeners.DeviceScanProcessListener;
import com.telberia.device.model.listeners.UpdateDeviceListener;
import com.telberia.device.b.c.ackwait.ConnectionWaiter;
import com.telberia.device.b.c.epochsync.EpochResultListener;
import com.telberia.device.util.ntp.InternetTimeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BLEDeviceConnectionManager<D extends BLEDevice,
        M extends DeviceMonitoringListener> extends BleDeviceManager<D> {


    protected final static boolean DEBUG = false;

    protected final static String TAG = "g";

    /**
     * Null before any connect and after clearConnections or onExpectedlyDisconnect; isConnected
     * and isReady then return false, while getDeviceId throws NullPointerException.
     */
    protected D currentBLEDevice;

    protected DeviceConnectionProcessListener<D> deviceConnectionProcessListener;

    protected M deviceMonitoringListener;


    /**
     * getAndSet on this flag lets only the first matching discovery start a connection, and
     * onDiscoveryEnd and onInternetTimeAvailable read it to tell whether a device was chosen.
     */
    private AtomicBoolean bleDeviceAssigned = new AtomicBoolean(false);

    /**
     * With exclude true the filter list blocks ids, with false it is the only set allowed, so an
     * empty list with exclude false lets no device through.
     */
    protected boolean exclude = true;

    protected List<DeviceId> deviceFilterAsList = new ArrayList<>();

    /**
     * While true, discoveries connect automatically instead of going to deviceScanProcessListener.
     */
    protected boolean autoConnect = false;

    /**
     * Stores the monitoring listener and starts connecting to the given device.
     *
     * @param bleDevice                     The device to connect with
     * @param deviceConnectionProcessListener
     */
    public synchronized CallStatus connectToDevice(final D bleDevice,
                                      final DeviceConnectionProcessListener<D> deviceConnectionProcessListener,
                                      final M deviceStateChangedListener) {

        Bugsnag.leaveBreadcrumb(TAG + " connectToDevice " + bleDevice.getDeviceId().toString()
        );

        // Set before connecting because the time-sync callback in onInternetTimeAvailable reads
        // it.
        this.deviceMonitoringListener = deviceStateChangedListener;
        return connectToDevice(bleDevice, deviceConnectionProcessListener);


    }

    public CallStatus startDeviceConnectionProcess(final M deviceMonitoringListener,
                                                   final DeviceConnectionProcessListener deviceConnectionProcessListener) {
        // An empty filter with exclude true accepts every discovered device.
        return startDeviceConnectionProcess(new DeviceId[]{}, true, deviceMonitoringListener, deviceConnectionProcessListener);
    }

    @Override
    public void onDiscoveredDevice(final D bleDevice) {

        // Example: with filter [A] and exclude true, A is dropped and B passes; with exclude false
        // only A passes.
        if (exclude) {
            if (this.deviceFilterAsList.contains(bleDevice.getDeviceId())) {
                return;
            }
        } else {
            if (!this.deviceFilterAsList.contains(bleDevice.getDeviceId())) {
                return;
            }
        }


        if (this.autoConnect) {
            // getAndSet returns the old value, so of two discoveries arriving together only the
            // one that turns false into true connects.
            if (!bleDeviceAssigned.getAndSet(true)) {


                connectToDevice(bleDevice, this.deviceConnectionProcessListener);

            }
        } else {
            if (deviceScanProcessListener != null) {

                this.deviceScanProcessListener.onDeviceFound(bleDevice);

            }
        }
    }

    public synchronized CallStatus startDeviceConnectionProcess(final DeviceId[] bleDevices, final boolean exclude,
                                                                final M deviceMonitoringListener, final DeviceConnectionProcessListener<D> deviceConnectionProcessListener) {


        // Copied into a new ArrayList because reset later calls clear, which the fixed-size list
        // from Arrays.asList would reject with UnsupportedOperationException.
        this.deviceFilterAsList = new ArrayList<DeviceId>(Arrays.asList(bleDevices));

        this.exclude = exclude;

        this.deviceMonitoringListener = deviceMonitoringListener;

        this.deviceConnectionProcessListener = deviceConnectionProcessListener;

        this.autoConnect = true;

        // Forgets earlier discoveries but keeps devices already connected, so the send loop over
        // knownBLEDevices still reaches them.
        knownBLEDevices.clear();

        knownBLEDevices.putAll(connectedDevices);

        return startScanProcess();
    }

    /**
     * Records the device and listener, stops discovery, then binds and connects with this manager
     * as callback target; it returns INITIATED without waiting, so the result of the connection is
     * not in this return value.
     */
    public CallStatus connectToDevice(final D bleDevice,
                                      final DeviceConnectionProcessListener<D> deviceConnectionProcessListener) {

        synchronized (this) {
            bleDevice.getShortId();
            currentBLEDevice = bleDevice;
            // Set before discovery is cancelled, so a later onDiscoveryEnd does not report
            // onNoDeviceFound for this process.
            bleDeviceAssigned.set(true);
            this.deviceConnectionProcessListener = deviceConnectionProcessListener;
            cancelDiscovery();
            synchronized (this) {
                bindAndConnect(bleDevice, BLEDeviceConnectionManager.this);
            }
            return CallStatus.INITIATED;

        }


    }

    /**
     * Also drops the current device and clears the flag so the next discovery in a running process
     * can connect.
     */
    @Override
    public void clearConnections() {
        super.clearConnections();
        this.currentBLEDevice = null;
        this.bleDeviceAssigned.set(false);
    }

    @Override
    public synchronized void connectDevice(final D bleDevice) {
        connectToDevice(bleDevice, deviceConnectionProcessListener);
    }

    /**
     * One pooled connection matches the single currentBLEDevice; the registered Bugsnag callback
     * lets every error report through.
     */
    public BLEDeviceConnectionManager(final Context context, final BluetoothController permissionsManager,
                                      final InternetTimeReader internetTimeReader) throws TrackingException {
        super(context, permissionsManager, internetTimeReader);

        this.setConnectionPoolSize(1);


        Bugsnag.addOnError(new ConnectionManagerErrorCallback());

    }

    public void disconnect() {
        super.disconnect(currentBLEDevice);
    }


    public String getBoardVersion(final PairOrientation orientation) {

        return super.getBoardVersion(currentBLEDevice);
    }


    public CallStatus getCallStatus() {
        return super.getCallStatus(currentBLEDevice);
    }

    /**
     * Every device gets the same listener, the one stored by the current process.
     */
    @Override
    public DeviceConnectionProcessListener<D> getDeviceConnectionProcessHandler(final D receivedDevice) {
        return deviceConnectionProcessListener;
    }

    public DeviceId getDeviceId() {

        return currentBLEDevice.getDeviceId();
    }


    public String getFirmwareVersion(final PairOrientation orientation) {

        return super.getFirmwareVersion(currentBLEDevice);
    }


    public boolean isConnected() {
        if (currentBLEDevice != null) {
            return super.isConnected(currentBLEDevice);
        } else {
            return false;
        }
    }

    public boolean isReady() {
        if (currentBLEDevice != null) {
            return super.isReady(currentBLEDevice);
        } else {
            return false;
        }
    }

    /**
     * Only with status INITIATED is the message, its type and the listener handed to a
     * ConnectionWaiter for the current device; for any other status nothing is sent and the status
     * is returned for the caller to act on.
     */
    public CallStatus launchFeature(final DeviceMessage message, final MessageType messageType,
                                       final ActionListener actionListener) {

        final CallStatus callStatus = getCallStatus();

        if (callStatus == CallStatus.INITIATED) {

            new ConnectionWaiter(currentBLEDevice, message, messageType, actionListener).execute();
        }
        return callStatus;
    }

    @Override
    public void onDiscoveryEnd(final boolean stop) {

        // In a connection process onNoDeviceFound is sent only when the scan ended by itself (stop
        // false) and no device was picked; an explicit stop stays silent, while outside a process
        // the end always goes to the scan listener if one is set.
        if (this.autoConnect) {

            if (!bleDeviceAssigned.get()) {
                if (!stop) {

                    this.deviceConnectionProcessListener.onNoDeviceFound();
                }
            }

        } else {

            if (deviceScanProcessListener != null) {

                this.deviceScanProcessListener.onScanEnd(stop);

            }
        }
    }

    /**
     * Removing by MAC and clearing the current device makes isConnected return false and lets a
     * later discovery connect.
     */
    @Override
    public void onExpectedlyDisconnect(BLEDevice device) {
        connectedDevices.remove(device.getMac());
        this.currentBLEDevice = null;
        this.bleDeviceAssigned.set(false);
    }


    @Override
    public synchronized void onInternetTimeAvailable() {

        // Without a picked device currentBLEDevice may be null, so nothing is synced; when the
        // device finishes its time sync, the monitoring listener, if set, hears that device time
        // is now set.
        if (!bleDeviceAssigned.get()) {
            return;
        }

        this.currentBLEDevice.onInternetTimeAvailable(new EpochResultListener() {
            @Override
            public void onDeviceError(final DeviceConnectionError error) {

            }

            @Override
            public void onDone() {
                if (BLEDeviceConnectionManager.this.deviceMonitoringListener != null) {
                    BLEDeviceConnectionManager.this.deviceMonitoringListener.onDeviceTimeStateChanged(true);
                }
            }
        });

    }

    @Override
    public CallStatus pingDevice(final D device,
                                 final PingDeviceListener pingDeviceHandler) {
        return super.pingDevice(device, pingDeviceHandler);
    }

    /**
     * Restores the field defaults: empty filter, exclude true, autoConnect false.
     */
    @Override
    public void reset() {
        clearConnections();
        deviceFilterAsList.clear();
        this.autoConnect = false;
        this.exclude = true;
    }

    /**
     * Stops a running scan and forgets the devices and filter of the connection process.
     */
    public synchronized void stopDeviceConnectionProcess() {
        // Only a running scan has a timeout and discovery to cancel; reset runs in both cases.
        if (isScanRunning()) {
            killScanTimeout();
            cancelDiscovery();
        }
        reset();
    }

    public CallStatus startDeviceScanProcess(final DeviceScanProcessListener<D> deviceScanProcessListener) {

        // Ending any connection process first leaves autoConnect false, so onDiscoveredDevice
        // reports devices instead of connecting to them.
        stopDeviceConnectionProcess();

        return startScanProcess(deviceScanProcessListener);
    }

    public CallStatus updateDevice(final UpdateDeviceListener updatedeviceListener) {
        return super.updateDevice(currentBLEDevice, updatedeviceListener);
    }


}
