package com.telberia.device.model.device;

import com.telberia.device.enums.PairOrientation;
import com.telberia.device.enums.PowerOffReason;

/**
 * Follows the connection of the two devices of a pair, each call naming the side.
 */
public interface OrientedDeviceConnectionProcessListener<D> {
    void onConnecting(PairOrientation orientation);

    void onConnected(PairOrientation orientation, D device, boolean reconnection);

    void onRequiresUpdate(PairOrientation orientation, D device, boolean reconnection);

    void onReconnecting(PairOrientation orientation);

    void onLost(PairOrientation orientation);

    void onDeviceShutDown(PairOrientation orientation, PowerOffReason reason);

    void onError(String error);

    void onNoDeviceFound();
}
