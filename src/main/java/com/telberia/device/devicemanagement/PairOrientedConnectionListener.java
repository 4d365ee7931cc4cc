/*
 * Wraps an orientation-aware listener so that it can be registered where a plain connection
 * listener is expected. Each callback goes to the wrapped listener together with the fixed
 * PairOrientation, so one listener can tell the two devices of a pair apart.
 */
package com.telberia.device.devicemanagement;

import com.telberia.device.enums.PairOrientation;
import com.telberia.device.enums.PowerOffReason;
import com.telberia.device.model.device.OrientedDeviceConnectionProcessListener;
import com.telberia.device.model.listeners.DeviceConnectionProcessListener;

/**
 * This Class takes a registeredListener and
 * provides the children implementation with the {@link PairOrientation} of the device.
 * @param <D> the device related to the registeredListener
 */
public class PairOrientedConnectionListener<D extends BLEDevice> extends DeviceConnectionProcessListener<D> {

    public final PairOrientation orientation;
    public final OrientedDeviceConnectionProcessListener listener;

    /**
     * Both values are stored as given, with no checks; if the listener is null, every callback
     * throws NullPointerException.
     */
    public PairOrientedConnectionListener(PairOrientation orientation, OrientedDeviceConnectionProcessListener<D> listener) {
        this.orientation = orientation;
        this.listener = listener;
    }

    /**
     * Every callback is final, so subclasses cannot change how events are forwarded.
     */
    @Override
    public final void onConnected(BLEDevice device, boolean newlyPaired) {
        listener.onConnected(orientation,device,newlyPaired);
    }

    @Override
    public final void onConnecting() {
        listener.onConnecting(orientation);
    }

    @Override
    public final void onDeviceShutDown(PowerOffReason powerOffReason) {
        listener.onDeviceShutDown(orientation,powerOffReason);

    }

    @Override
    public final void onLost() {
        listener.onLost(orientation);
    }

    /**
     * This is the only callback that forwards without the orientation, because the wrapped method
     * takes none.
     */
    @Override
    public final void onNoDeviceFound() {
        listener.onNoDeviceFound();
    }

    @Override
    public final void onReconnecting() {
        listener.onReconnecting(orientation);
    }

    /**
     * The device and the bootloader flag are forwarded unchanged.
     */
    @Override
    public final void onRequiresUpdate(BLEDevice device, boolean isInBootLoader) {
        listener.onRequiresUpdate(orientation,device,isInBootLoader);
    }

}
