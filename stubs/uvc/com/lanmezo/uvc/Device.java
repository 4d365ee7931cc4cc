// Stand-in for the USB (UVC) camera library: a USB camera as the library hands it out.
package com.lanmezo.uvc;

import androidx.annotation.NonNull;

public interface Device {
    boolean isConnected();

    boolean hasPermission();

    void requestPermission();

    @NonNull
    Camera getCamera();
}
