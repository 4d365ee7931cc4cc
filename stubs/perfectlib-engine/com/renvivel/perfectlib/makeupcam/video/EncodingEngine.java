// Stand-in for the try-on SDK's video encoding engine (a device encoder), which the tree does not hold: the state its callers read and write; nothing is encoded.
package com.renvivel.perfectlib.makeupcam.video;

public class EncodingEngine {
    public java.util.concurrent.atomic.AtomicInteger encodingState = new java.util.concurrent.atomic.AtomicInteger();
    public java.util.concurrent.atomic.AtomicBoolean previewStarted = new java.util.concurrent.atomic.AtomicBoolean();
    public ErrorListener errorListener;
    public SyncListener syncListener;
    public EncodingEngine.AudioEncoder audioEncoder;
    public java.util.concurrent.atomic.AtomicLong pauseTimestampUs = new java.util.concurrent.atomic.AtomicLong();
    public void resumeEncoding() { }
    public RecordingSettings settings;
    public Thread audioThread;
    public android.os.HandlerThread recordingThread;
    public com.renvivel.perfectlib.makeupcam.video.EncodingEngine.EncodingHandler encodingHandler;
    public void enqueue(com.renvivel.perfectlib.makeupcam.video.GlSetupTask p0) { }
    public boolean stopAudioRequested;
    public EncodingEngine.FrameBuffer[] frameBuffers;
    public java.util.concurrent.atomic.AtomicLong baseTimestampUs = new java.util.concurrent.atomic.AtomicLong();
    public java.util.concurrent.atomic.AtomicLong pausedDurationUs = new java.util.concurrent.atomic.AtomicLong();
    public java.util.concurrent.atomic.AtomicLong lastTimestampUs = new java.util.concurrent.atomic.AtomicLong();
    public int defaultWidth;
    public int defaultHeight;
    public void releaseFrameBuffers() { }
    public int[] frameBufferIds;
    public int[] textureIds;
    public void onFrameAvailable(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer p0) { }
    public interface ErrorListener {
        void onAudioInitError(Exception error);
        void onError(Exception error);
        void onVideoBufferError(IllegalStateException error);
        void onVideoEncoderError(Exception error);
        void onAudioEncoderError(Exception error);
    }
    public interface SyncListener {
        void onTick(long timestamp);
    }
    public static class RecordingSettings {
        public int width;
        public int height;
        /**
         * Ignores the options, so width, height and the texture sizes stay 0 unless a caller sets
         * them directly.
         */
        public RecordingSettings(com.renvivel.perfectlib.makeupcam.video.EncodingEngine.OutputOptions p0) { }
        public RecordingSettings() { }
        public int textureWidth;
        public int textureHeight;
    }
    public class EncodingHandler {
        public android.os.Handler handler;
        public EncodingEngine.GlEncoder encoder;
        public EncodingHandler(android.os.Looper p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { }
        public EncodingHandler() { }
    }
    public static class OutputOptions {
        public String path;
        public int width;
        public int height;
        public int bitRate;
        public int frameRate;
    }
    public class AudioEncoder implements Runnable {
        public android.media.AudioRecord audioRecord;
        /**
         * Ignores both arguments, so audioRecord stays null.
         */
        public AudioEncoder(com.renvivel.perfectlib.makeupcam.video.EncodingEngine.RecordingSettings p0, java.lang.Object p1) { }
        public AudioEncoder() { }
        public void run() { }
    }
    public static class FrameBuffer {
        public void release() { }
        public FrameBuffer(int p0, int p1) { }
        public FrameBuffer() { }
    }
    public static class GlEncoder {
        public Object ready;
        public Object setUp(android.opengl.EGLContext p0, int p1, int p2) { return null; }
        public EncodingEngine.ErrorListener errorListener;
    }
}
