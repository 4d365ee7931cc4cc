/*
 * Periodically snapshots a view into a bitmap on the main thread and hands each frame to a
 * screenshare sink on a separate sender thread, pacing frames about one second apart. A CAPTURE
 * message on the main looper runs doCapture, which draws the view into a reused bitmap and posts
 * it to SenderHandler as a SEND message. The sender pushes the frame to the sink and then
 * schedules the next CAPTURE, so captures and sends alternate rather than overlap. The bitmap,
 * canvas and isTeardown flag are shared by both threads, and teardown ends the loop by queuing
 * FINISH on the sender.
 */
package net.midanex.sdk.internal.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.lang.ref.WeakReference;

import net.midanex.sdk.Sink;

public class ScreenshareProducerHandler extends Handler {

    private static final int CAPTURE = 0x01;

    /**
     * Held weakly so the loop does not keep the view alive; once it is cleared, doCapture returns
     * without scheduling another capture, which ends the loop.
     */
    private final WeakReference<View> view;

    private final Sink.Screenshare sink;
    private final SenderHandler senderHandler;

    private final HandlerThread senderHandlerThread;

    /**
     * Reused across frames and replaced only when the target size changes; the sender compares
     * against it to decide whether a pushed frame may be recycled.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * Set once by teardown and checked before each capture, send and reschedule so the loop winds
     * down afterwards.
     */
    private boolean isTeardown;

    public ScreenshareProducerHandler(@NonNull View view, @NonNull Sink.Screenshare sink) {
        super(Looper.getMainLooper());

        this.sink = sink;
        this.view = new WeakReference<>(view);

        senderHandlerThread = new HandlerThread("ScreenshareSenderHandlerThread");
        senderHandlerThread.start();
        senderHandler = new SenderHandler(senderHandlerThread.getLooper());

        sendEmptyMessage(CAPTURE); // capture main thread
    }

    private synchronized void doCapture() { // main thread
        if (isTeardown) return;

        Bitmap bitmap = this.bitmap;
        final Canvas canvas = this.canvas;

        View view = this.view.get();
        if (view == null) return;
        boolean isWebView = view instanceof WebView;

        int width = view.getWidth();
        int height = view.getHeight();
        int pixelCount = width * height;
        // A view that is not yet laid out has zero size; the capture is skipped and another
        // capture is scheduled after the usual delay.
        if (width <= 0 || height <= 0) {
            sendEmptyMessageDelayed(CAPTURE, SenderHandler.TIMEOUT);
            return;
        }

        double scalingFactor = 1.0;
        // cap the captured image at 1920x1080 pixels
        if (pixelCount > 2073600) {
            scalingFactor = Sink.scalingFactor(width, height, 2073600);

            // Compound assignment truncates to int; with a factor of 0.5, a 3840x2160 view gives a
            // 1920x1080 bitmap.
            width *= scalingFactor;
            height *= scalingFactor;
        }

        final Canvas cs = (Canvas) (canvas == null ? new Canvas() : canvas);

        // A new bitmap is made only on first use or a size change, and the canvas is re-pointed at
        // it.
        if (bitmap == null ||
                bitmap.getWidth() != width ||
                bitmap.getHeight() != height) {
            if (bitmap != null) bitmap.recycle();

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setHasAlpha(false);

            cs.setBitmap(bitmap);
        }

        if (isWebView) {
            cs.save();
            // Shifts drawing by the WebView's scroll position; the translation comes before
            // scaling, so the offset is multiplied by the factor to be in bitmap pixels.
            cs.translate(-view.getScrollX() * (float) scalingFactor,
                    -view.getScrollY() * (float) scalingFactor);
        }

        if (scalingFactor < 1.0) {
            cs.save();
            cs.scale((float) scalingFactor, (float) scalingFactor);
        }

        view.draw(cs);

        // Restores undo the saves in reverse order so the reused canvas starts untransformed on
        // the next frame.
        if (scalingFactor < 1.0) {
            cs.restore();
        }

        if (isWebView) {
            cs.restore();
        }

        final Bitmap b = bitmap;

        this.bitmap = bitmap;
        this.canvas = cs;

        // Drops any frame still waiting to be sent so only the newest one is queued.
        senderHandler.removeMessages(SenderHandler.SEND);

        if (!isTeardown) { // second check before enqueuing
            // Pending captures are cleared because the sender schedules the next one after pushing
            // this frame.
            removeMessages(CAPTURE);
            senderHandler.sendMessage(senderHandler.obtainMessage(SenderHandler.SEND, b));
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CAPTURE:
                doCapture();

                break;
            default:
                super.handleMessage(message);

                break;
        }
    }

    /**
     * Guarded by the flag so repeat calls do nothing; clears queued work on both handlers, then
     * queues FINISH so cleanup runs on the sender thread after any send in progress.
     */
    public void teardown() {
        if (isTeardown) return;
        isTeardown = true;

        removeCallbacksAndMessages(null);
        senderHandler.removeCallbacksAndMessages(null);
        senderHandler.sendEmptyMessage(SenderHandler.FINISH);
    }

    public interface ScreenshareProducerHandlerCallback {
        @WorkerThread
        @SuppressWarnings("unused")
        void onScreenshareProducerSize(int width, int height);

        @WorkerThread
        @SuppressWarnings("unused")
        void onScreenshareProducerSend();

        @WorkerThread
        @SuppressWarnings("unused")
        void onScreenshareProducerSize(int left, int top, int right, int bottom);
    }

    public class SenderHandler extends Handler {

        public static final int FINISH = 0x00;
        public static final int SEND = 0x01;

        private static final long TIMEOUT = 1000;

        public SenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case FINISH:
                    // FINISH frees the shared bitmap, drops the canvas, stops the sender looper
                    // and clears the weak view.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }

                    if (canvas != null) {
                        canvas = null;
                    }

                    senderHandlerThread.quit();
                    ScreenshareProducerHandler.this.view.clear();

                    break;
                case SEND:
                    if (isTeardown) return;

                    final long now = SystemClock.elapsedRealtime();

                    Sink.Screenshare sink = ScreenshareProducerHandler.this.sink;
                    Bitmap bitmap = (Bitmap) message.obj;
                    if (bitmap == null || bitmap.isRecycled()) return;
                    boolean success = sink.push(bitmap);
                    // A frame is recycled only if doCapture has since replaced the shared bitmap
                    // after a size change; the current shared bitmap is kept for reuse.
                    if (bitmap != ScreenshareProducerHandler.this.bitmap) {
                        bitmap.recycle();
                    }

                    if (!isTeardown) {
                        // Paces the next capture to one second after the push started: a 300 ms
                        // push gives a 700 ms delay, a 1200 ms push gives 0, and a failed push
                        // waits the full second.
                        long delay = success ?
                                Math.max(0, TIMEOUT - (SystemClock.elapsedRealtime() - now)) :
                                TIMEOUT;
                        ScreenshareProducerHandler.this.sendEmptyMessageDelayed(CAPTURE, delay);
                    }

                    break;
                default:
                    super.handleMessage(message);
            }
        }
    }
}
