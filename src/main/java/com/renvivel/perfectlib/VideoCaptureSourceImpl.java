/*
 * Adapts a PreviewFrameFilter as the streaming sink of a VideoCaptureSource for
 * StreamingSinkMakeupCam, reporting a fixed frame type and holding no other state.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;

import com.renvivel.videoconsultsdk.api.StreamingSinkMakeupCam;
import com.renvivel.videoconsultsdk.api.VideoCaptureSource;

@SuppressLint("RestrictedApi")
final class VideoCaptureSourceImpl implements VideoCaptureSource<StreamingSinkMakeupCam> {

    public final PreviewFrameFilter streamingSink = new PreviewFrameFilter();

    public VideoCaptureSourceImpl() {
    }

    @Override
    public final int getFrameType() {
        return 1;
    }
}
