// Stand-in for the video-call SDK's USB (UVC) camera library, which no registry serves.
package com.lanmezo.uvc;

import androidx.annotation.NonNull;

/** Told when a USB camera comes and goes and when its permission is answered. */
public interface DeviceListener {
    void onDeviceAttached(@NonNull Device device);

    void onDeviceDetached(@NonNull Device device);

    void onDevicePermissionDenied(@NonNull Device device);

    void onDevicePermissionGranted(@NonNull Device device);
}
