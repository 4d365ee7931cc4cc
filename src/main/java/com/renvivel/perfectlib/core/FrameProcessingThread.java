/*
 * Callers hand frames to submitFrame from any thread. The one pending frame sits in an
 * AtomicReference and is taken by a single posted Runnable that calls the subclass's processFrame
 * on this thread. The thread starts in its own constructor and builds its Handler there. Outside
 * callers cannot start it again or get its Looper, and quit stops the looper directly.
 */
package com.renvivel.perfectlib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.torletro.clgpuimage.GPUImageRenderer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Process the latest frame in this thread's handler thread when it's free. If the previous frame
 * has not been processed, it will be replaced with the latest one.
 */
public abstract class FrameProcessingThread extends HandlerThread {

    public static final class Frame {
        public byte[] data;

        public int width;

        public int height;

        public int format;

        public int rotation;

        /**
         * A timestamp and frameIndex of -1 mean the producer did not set them.
         */
        public long timestamp = -1;

        public int frameIndex = -1;

        public GPUImageRenderer.OnFrameAvailableListener listener;

        public boolean valid;

        @Override
        public final String toString() {
            return "Frame data: " + Integer.toHexString(System.identityHashCode(data))
                    + " data length: " + (data != null ? data.length : 0)
                    + " width: " + width + " height: " + height;
        }
    }

    public abstract void processFrame(Frame frame);

    public final Handler handler;

    public final AtomicReference<Frame> pendingFrame = new AtomicReference<>();

    /**
     * Taking the frame and clearing the slot in one step lets the next submitFrame see an empty
     * slot and post again.
     */
    public final Runnable frameDispatcher = () -> processFrame(pendingFrame.getAndSet(null));

    /**
     * The thread must be running before super.getLooper() is called, so a Handler bound to this
     * thread's looper can be built here.
     */
    public FrameProcessingThread(String name) {
        super(name);
        super.start();
        handler = new Handler(super.getLooper());
    }


    /**
     * A runnable is posted only when the slot was empty. If a frame is still waiting, the new one
     * overwrites it and the runnable already queued processes the newer frame, so at most one
     * dispatch is queued at a time.
     */
    public final void submitFrame(Frame frame) {
        if (pendingFrame.getAndSet(frame) == null) {
            handler.post(frameDispatcher);
        }
    }

    @Override
    public final synchronized void start() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null to every caller. Internal code uses super.getLooper() instead.
     */
    @Override
    public final Looper getLooper() {
        return null;
    }

    @Override
    public final boolean quit() {
        final Looper looper = super.getLooper();
        if (looper != null) {
            looper.quit();
            return true;
        }
        return false;
    }
}
