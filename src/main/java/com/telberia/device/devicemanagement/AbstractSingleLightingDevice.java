/*
 * Abstract base for single-lighting device handlers: it ties a device type D to the BLE connection
 * manager, using a SingleLightingMonitoringListener for monitoring.
 */
package com.telberia.device.devicemanagement;

import com.telberia.cloud.webAPIWrapper.StudioClient;
import com.telberia.device.ble.exceptions.tracking.TrackingException;
import com.telberia.device.features.process.monitoring.SingleLightingMonitoringListener;

public abstract class AbstractSingleLightingDevice<D extends BLESingleLightingDevice, S extends StudioClient> extends BLEDeviceConnectionManager<D, SingleLightingMonitoringListener> implements SingleLightningDeviceHandler {


    protected AbstractSingleLightingDevice() throws TrackingException {
        // The parent constructor gets null for all three arguments, and any TrackingException it
        // raises passes to the caller.
        super(null, null, null);
    }


}
