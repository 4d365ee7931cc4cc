// Stand-in for the vendor's video-consultation SDK (not in the tree, not on Maven Central): the preview-frame filter
// that streams the try-on camera's frames; a renderer part, so it does nothing here.
package com.renvivel.videoconsultsdk.streaming;

import com.renvivel.videoconsultsdk.api.StreamingSinkMakeupCam;

public final class PreviewFrameFilter implements StreamingSinkMakeupCam {
    public PreviewFrameFilter() {
    }
}
