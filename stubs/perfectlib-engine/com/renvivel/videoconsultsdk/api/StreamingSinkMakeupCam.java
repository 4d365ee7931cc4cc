// Stand-in for the vendor's video-consultation SDK (not in the tree, not on Maven Central): the sink that takes the
// try-on camera's frames for streaming.
package com.renvivel.videoconsultsdk.api;

public interface StreamingSinkMakeupCam {
}
