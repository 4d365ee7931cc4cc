package com.lanmezo.common;

import android.graphics.Point;

import androidx.annotation.Nullable;

import net.midanex.sdk.VideoProducer;

/**
 * A video producer of the call screen (camera, USB camera, video player) that can be paused and
 * tells the size of the picture it produces.
 */
public interface MyVideoProducer extends VideoProducer {

    void pause();

    void resume();

    boolean isPaused();

    /** The size of the produced picture, null while nothing is produced. */
    @Nullable
    Point getPreviewSize();
}
