package com.zentalia.ota.presenter;

import com.zentalia.ota.model.OtaStatus;

/**
 * Status polls and failures of an update started with LPDeviceOTA.startUpdate.
 */
public interface LPOTAListener {
    void otaStatus(OtaStatus status);

    void otaFail(Exception e);
}
