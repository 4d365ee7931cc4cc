/*
 * Declares the public operations an app uses to find, connect to, ping and update a device, typed
 * by the kind of monitoring listener it accepts. Three overloads start a connection process: with
 * a monitoring and a connection listener, with a connection listener only, or additionally with
 * device ids and an exclude flag that together form a filter. Each call returns a CallStatus
 * rather than a finished result. Every member carries @Keep so code shrinking leaves it reachable
 * to callers outside the library.
 */
package com.telberia.device.devicemanagement;

import androidx.annotation.Keep;

import com.telberia.device.ble.exceptions.ble.BLEDisabledException;
import com.telberia.device.enums.CallStatus;
import com.telberia.device.features.process.listener.PingDeviceListener;
import com.telberia.device.features.process.monitoring.DeviceMonitoringListener;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.listeners.DeviceConnectionProcessListener;
import com.telberia.device.model.listeners.DeviceScanProcessListener;
import com.telberia.device.model.listeners.UpdateDeviceListener;

@Keep
public interface DeviceHandler<M extends DeviceMonitoringListener> {
    @Keep
    CallStatus connectToDevice(BLEDevice d,
                               DeviceConnectionProcessListener deviceConnectionProcessListener);

    @Keep
    CallStatus startDeviceConnectionProcess(M deviceMonitoringListener,
                                            DeviceConnectionProcessListener deviceConnectionProcessListener) throws BLEDisabledException;

    @Keep
    CallStatus startDeviceConnectionProcess(DeviceConnectionProcessListener deviceConnectionProcessListener);

    @Keep
    CallStatus startDeviceConnectionProcess(DeviceId[] deviceFilterAsList,
                                            boolean exclude,
                                            M deviceMonitoringListener,
                                            DeviceConnectionProcessListener deviceConnectionProcessListener);

    @Keep
    CallStatus startDeviceScanProcess(DeviceScanProcessListener deviceScanProcessListener);

    @Keep
    CallStatus ping(PingDeviceListener pingDeviceHandler);

    @Keep
    CallStatus updateDevice(UpdateDeviceListener listener);

    @Keep
    void stopDeviceConnectionProcess();


}
