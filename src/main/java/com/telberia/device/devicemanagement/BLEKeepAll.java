/*
 * A LightUpDevice tied to a LuggageDeviceManager whose getName returns the stored name field as
 * is; @Keep keeps the class intact under code shrinking.
 */
package com.telberia.device.devicemanagement;

import androidx.annotation.Keep;

import com.telberia.device.model.device.DeviceId;

import org.jetbrains.annotations.NotNull;

@Keep
public class BLEKeepAll extends LightUpDevice {


    public BLEKeepAll(@NotNull DeviceId id,
                      @NotNull String name,
                      @NotNull String mac,
                      @NotNull LuggageDeviceManager bleDevicesManager) {
        super(id, name, mac, bleDevicesManager);

    }

    @Override
    @NotNull
    public String getName() {
        return name;
    }


}
