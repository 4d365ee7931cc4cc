// Stand-in for the try-on SDK's EncodingEngine, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.makeupcam.video;

public class EncodingEngine {
    public Object encodingState;
    public Object previewStarted;
    public Object errorListener;
    public Object syncListener;
    public EncodingEngine.AudioEncoder audioEncoder;
    public Object pauseTimestampUs;
    public void resumeEncoding() { }
    public Object settings;
    public Object audioThread;
    public android.os.HandlerThread recordingThread;
    public com.renvivel.perfectlib.makeupcam.video.EncodingEngine.EncodingHandler encodingHandler;
    public void enqueue(com.renvivel.perfectlib.makeupcam.video.GlSetupTask p0) { }
    public Object stopAudioRequested;
    public EncodingEngine.FrameBuffer[] frameBuffers;
    public Object baseTimestampUs;
    public Object pausedDurationUs;
    public Object lastTimestampUs;
    public Object defaultWidth;
    public Object defaultHeight;
    public void releaseFrameBuffers() { }
    public Object frameBufferIds;
    public Object textureIds;
    public void onFrameAvailable(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer p0) { }
    public static class ErrorListener {
        public void onVideoEncoderError(java.lang.Exception p0) { }
    }
    public static class SyncListener {
    }
    public static class RecordingSettings {
        public int width;
        public int height;
        public RecordingSettings(com.renvivel.perfectlib.makeupcam.video.EncodingEngine.OutputOptions p0) { }
        public RecordingSettings() { }
    }
    public class EncodingHandler {
        public android.os.Handler handler;
        public EncodingEngine.GlEncoder encoder;
        public EncodingHandler(android.os.Looper p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { }
        public EncodingHandler() { }
    }
    public static class OutputOptions {
        public Object path;
        public int width;
        public int height;
        public Object bitRate;
        public Object frameRate;
    }
    public class AudioEncoder {
        public android.media.AudioRecord audioRecord;
        public AudioEncoder(com.renvivel.perfectlib.makeupcam.video.EncodingEngine.RecordingSettings p0, java.lang.Object p1) { }
        public AudioEncoder() { }
    }
    public static class FrameBuffer {
        public void release() { }
    }
    public static class GlEncoder {
        public Object ready;
        public Object setUp(android.opengl.EGLContext p0, int p1, int p2) { return null; }
        public EncodingEngine.ErrorListener errorListener;
    }
}
