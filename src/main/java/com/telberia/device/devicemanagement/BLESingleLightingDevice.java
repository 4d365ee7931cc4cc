/*
 * Base for devices that play uploaded animations: it keeps maps of projects already uploaded and
 * still to upload, keyed by string, plus the trigger index now playing, so getCurrentlyPlaying can
 * map the index back to an uploaded project. It also supplies this device family's buildCypher
 * byte mixing and a firmware update that checks the update flags under the registration flow lock
 * before starting an updater from the manager's firmware manager.
 */
package com.telberia.device.devicemanagement;

import androidx.annotation.Keep;

import com.telberia.cloud.CreatorProject;
import com.telberia.cloud.model.LifecycleEvent;
import com.telberia.cloud.webAPIWrapper.LifecycleEventSender;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.device.DeviceType;
import com.telberia.device.b.c.epochsync.EpochResultListener;
import com.telberia.device.firmware.FirmwareException;

import java.util.HashMap;

@Keep
public abstract class BLESingleLightingDevice extends BLEDevice {

    static private final String TAG = "BLESingleLightingDevice";

    protected HashMap<String, CreatorProject> localAnimationsUploaded = new HashMap<>();
    protected HashMap<String, CreatorProject> localAnimationsToUpload = new HashMap<>();
    /**
     * -1 means nothing is playing.
     */
    protected int triggerIndex = -1;

    public BLESingleLightingDevice(DeviceId device, String displayName, String mac, BleDeviceManager<? extends BLEDevice> bleDevicesManager, DeviceType deviceType) {
        super(device, displayName, mac, bleDevicesManager, deviceType);
    }

    /**
     * Reads input bytes 0 to 7, so a shorter array throws ArrayIndexOutOfBoundsException; the 16
     * output bytes are each the XOR of two input bytes, except index 10, which is always zero.
     */
    @Override
    public byte[] buildCypher(byte[] cypher) {
        return new byte[]{(byte) (cypher[0] ^ cypher[2]),
                (byte) (cypher[1] ^ cypher[4]),
                (byte) (cypher[2] ^ cypher[0]),
                (byte) (cypher[3] ^ cypher[7]),
                (byte) (cypher[4] ^ cypher[6]),
                (byte) (cypher[5] ^ cypher[1]),
                (byte) (cypher[6] ^ cypher[3]),
                (byte) (cypher[2] ^ cypher[7]),
                (byte) (cypher[0] ^ cypher[1]),
                (byte) (cypher[1] ^ cypher[5]),
                (byte) 0,
                (byte) (cypher[3] ^ cypher[4]),
                (byte) (cypher[0] ^ cypher[4]),
                (byte) (cypher[5] ^ cypher[7]),
                (byte) (cypher[6] ^ cypher[3]),
                (byte) (cypher[7] ^ cypher[5])};
    }

    @Override
    public void onInternetTimeAvailable(final EpochResultListener epochResultListener) {


    }

    @Override
    public void sendUnlock() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (final InterruptedException e) {
                    e.getMessage();
                }
                throw new ClassCastException();
            }
        }).start();

    }

    /**
     * Linear search returning the first uploaded project whose trigger index matches, or null; a
     * project only in localAnimationsToUpload is never returned.
     */
    public CreatorProject getCurrentlyPlaying() {

        if (this.triggerIndex != -1) {
            for (CreatorProject project : localAnimationsUploaded.values()) {
                if (project.getTriggerIndex() == this.triggerIndex) {
                    return project;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter this device's state.
     */
    public HashMap<String, CreatorProject> getLocalAnimationsToUpload() {
        return localAnimationsToUpload;
    }

    public HashMap<String, CreatorProject> getLocalAnimationsUploaded() {
        return localAnimationsUploaded;
    }

    /**
     * Starts the firmware update when the device requires one and it is possible
     */
    @Override
    public boolean update(FirmwareUpdateListener updateDeviceListener) throws IllegalStateException {
        // The flags are read under the registration flow lock, which the finally releases on both
        // early returns; the update itself starts after the lock is released.
        registrationFlowLock("update");
        try {


            if (!requiresUpdate) {
                return false;
            }
            if (!updatePossible) {
                return false;
            }
        } finally {
            registrationFlowUnlock("update");
        }

        // A device in bootloader sends a RECOVERY lifecycle event for its serial number before the
        // update starts.
        if (isInBootloader()) {
            LifecycleEventSender.sendLifecycleEvent(getDeviceId().getSerialNumber(), LifecycleEvent.RECOVERY, "");
        }

        try {

            // true means the updater was started, not that the update finished; a
            // FirmwareException is rethrown as the declared IllegalStateException.
            bleDevicesManager.getFirmwareManager(getDeviceId())
                    .createUpdater(bleDevicesManager, this, 256, updateDeviceListener).execute();
            return true;
        } catch (FirmwareException e) {
            throw new IllegalStateException("This should not happen", e);
        }

    }

    /**
     * Setting -1 makes getCurrentlyPlaying return null.
     */
    public void setCurrentlyPlaying(int triggerIndex) {

        this.triggerIndex = triggerIndex;
    }
}
