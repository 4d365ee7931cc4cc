/*
 * A BLE device that also carries a pair orientation, read from the device id at construction and
 * replaceable later through setOrientation.
 */
package com.telberia.device.devicemanagement;

import com.telberia.device.enums.PairOrientation;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.device.DeviceType;

public abstract class OrientedBLEDevice extends BLEDevice {

    private PairOrientation orientation;


    public OrientedBLEDevice(final DeviceId bleDevice,
                             final String displayName,
                             final String mac,
                             final BleDeviceManager bleDevicesManager,
                             final DeviceType deviceType) {

        super(bleDevice, displayName, mac, bleDevicesManager, deviceType);



        // Takes the first element of the id's additional data, so empty additional data throws
        // ArrayIndexOutOfBoundsException here.
        this.orientation = PairOrientation.from(bleDevice.getAdditional()[0]);


    }

    public PairOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(PairOrientation orientation) {
        this.orientation = orientation;
    }
}
