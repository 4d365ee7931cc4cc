// Stand-in for the video-call SDK's USB (UVC) camera library, which no registry serves.
package com.lanmezo.uvc;

import java.nio.ByteBuffer;

/** Receives the frames of a running preview. */
public interface FrameCallback {
    void onFrame(ByteBuffer bytes);
}
