// Stand-in for Filament's Renderer: frames are accepted and counted; nothing is drawn.
package com.google.android.filament;

public class Renderer {
    public static class ClearOptions {
        public float[] clearColor = {0, 0, 0, 0};
        public boolean clear = false;
        public boolean discard = true;
    }

    private ClearOptions clearOptions = new ClearOptions();
    private long frames;

    public ClearOptions getClearOptions() { return clearOptions; }
    public void setClearOptions(ClearOptions options) { this.clearOptions = options; }

    /**
     * Here a frame starts whenever a swap chain is given, while Filament may return false to skip
     * a frame.
     */
    public boolean beginFrame(SwapChain swapChain, long frameTimeNanos) { return swapChain != null; }
    public void render(View view) { frames++; }
    public void endFrame() { }
    public long getFrameCount() { return frames; }
}
