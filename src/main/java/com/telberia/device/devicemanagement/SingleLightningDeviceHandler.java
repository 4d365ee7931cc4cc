/*
 * Declares the operations on a single lighting device: downloading, uploading and updating
 * animations, starting and stopping one, power off, mode and admin mode changes, opening the
 * device, and reading its id, status, mode and current animation. Actions that take a listener
 * return a CallStatus, while setters and queries return a boolean or a value directly.
 */
package com.telberia.device.devicemanagement;

import androidx.annotation.Keep;

import com.telberia.cloud.CreatorProject;
import com.telberia.device.ble.scanner.listeners.AnimationsDownloadListener;
import com.telberia.device.ble.scanner.listeners.DataUploadListener;
import com.telberia.device.ble.scanner.listeners.OpenDeviceListener;
import com.telberia.device.enums.CallStatus;
import com.telberia.device.enums.DeviceMode;
import com.telberia.device.enums.DeviceStatus;
import com.telberia.device.features.process.listener.ActionListener;
import com.telberia.device.model.device.DeviceId;

import java.util.List;

@Keep
public interface SingleLightningDeviceHandler {

    DeviceId getDeviceId();

    CallStatus getAllAnimations(boolean restart, AnimationsDownloadListener onAnimationDownloaded);

    CallStatus updateAnimations(boolean restart,
                                final DataUploadListener uploadAnimationListener);

    CallStatus startAnimation(String animationNamepath, ActionListener actionListener);

    CallStatus stopAnimation(ActionListener actionListener);

    CallStatus setPowerModeOff(ActionListener actionListener);

    CallStatus uploadAnimations(List<CreatorProject> localAnimationsToUpload, DataUploadListener uploadAnimationListener);

    boolean setMode(DeviceMode mode);

    boolean isConnected();

    boolean isInBootloader();

    boolean isAdminModeEnable();

    boolean disableAdminMode();

    boolean enableAdminMode(String newMac);

    CreatorProject getCurrentlyPlayingAnimation();

    DeviceStatus getDeviceStatus();

    DeviceMode getMode();

    CallStatus openDevice(OpenDeviceListener listener);
}
