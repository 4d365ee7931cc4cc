package com.zentalia.ota2.presenter;

import com.zentalia.core.device.LPDevice;
import com.zentalia.ota2.model.OTAStatus;

/**
 * Progress and outcome of a firmware update started with LPDeviceOTA.firmwareStartUpdate.
 */
public interface LPOTAListener {
    void otaStatusUpdated(OTAStatus status);

    void otaFailed(OTAStatus status);

    void otaSuccess(LPDevice device);
}
