// Stand-in for the try-on SDK's preview frame filter (the streaming sink a VideoCaptureSourceImpl
// holds), which the tree does not hold: a GPU filter of the engine; its only caller constructs it.
package com.renvivel.perfectlib;

public final class PreviewFrameFilter {
    public PreviewFrameFilter() {
    }
}
