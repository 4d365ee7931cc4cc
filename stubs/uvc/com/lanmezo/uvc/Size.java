// Stand-in for the video-call SDK's USB (UVC) camera library, which no registry serves.
package com.lanmezo.uvc;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
