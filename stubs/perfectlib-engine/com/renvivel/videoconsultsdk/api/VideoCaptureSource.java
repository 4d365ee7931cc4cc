// Stand-in for the vendor's video-consultation SDK (not in the tree, not on Maven Central): a source of camera frames
// for a video call, typed by the sink that consumes them.
package com.renvivel.videoconsultsdk.api;

public interface VideoCaptureSource<T extends StreamingSinkMakeupCam> {
    int getFrameType();
}
