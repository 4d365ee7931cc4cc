// Stand-in for the USB (UVC) camera library: receives each frame of a USB camera.
package com.lanmezo.uvc;

import java.nio.ByteBuffer;

public interface FrameCallback {
    void onFrame(ByteBuffer frame);
}
