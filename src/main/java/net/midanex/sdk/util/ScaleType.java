package net.midanex.sdk.util;

/**
 * How a video frame is placed in its view: whole frame inside (FIT), view covered and frame cut
 * (CROP), or stretched to the view (FILL).
 */
public enum ScaleType {
    FIT,
    CROP,
    FILL
}
