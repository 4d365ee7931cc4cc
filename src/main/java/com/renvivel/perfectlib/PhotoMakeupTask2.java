/*
 * Runs one step of a PhotoMakeup's life as a Callable, chosen by kind. Kind 0 tears it down: it
 * waits until the frame thread has published its looper or died, quits that looper, joins the
 * thread, then releases the bitmap, the initial frame data, the faces, the disposables and the
 * venus object. Any other kind hands out the initial frame for face detection once, guarded by the
 * faceDetected and detecting flags.
 */
package com.renvivel.perfectlib;

import android.os.Looper;

import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.Callable;

public final class PhotoMakeupTask2 implements Callable {
    public final int kind;
    public final PhotoMakeup makeup;

    public PhotoMakeupTask2(PhotoMakeup photoMakeup, int kind) {
        this.kind = kind;
        this.makeup = photoMakeup;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        PhotoMakeup photoMakeup = this.makeup;
        switch (i) {
            case 0:
                Looper looper = null;
                // If the frame thread is already dead, there is no looper to wait for, and the
                // join below returns at once.
                if (!photoMakeup.frameThread.isAlive()) {
                    looper = null;
                } else {
                    PhotoMakeup.PhotoMakeupFrameProcessingThread photoMakeupFrameProcessingThread = photoMakeup.frameThread;
                    // Looper is read and waited for under the thread object's own monitor, so
                    // wait() is legal here and wakes on a notify on that same monitor.
                    synchronized (photoMakeupFrameProcessingThread) {
                        while (true) {
                            // A thread that died before setting its looper leaves this loop with
                            // whatever looper value it holds, which may be null.
                            if (!photoMakeupFrameProcessingThread.isAlive()) {
                                looper = photoMakeupFrameProcessingThread.looper;
                                break;
                            }
                            looper = photoMakeupFrameProcessingThread.looper;
                            if (looper != null) {
                                break;
                            }
                            try {
                                // Any exception from wait, including interruption, is swallowed,
                                // and the loop checks again.
                                photoMakeupFrameProcessingThread.wait();
                            } catch (Exception unused) {
                            }
                        }
                    }
                }
                if (looper != null) {
                    // The looper is quit before the join, which lets a thread running that loop
                    // return so the join can finish.
                    looper.quit();
                }
                // Teardown continues only after the thread has ended, so the bitmap and frame are
                // not released while the thread may still use them. An interrupt does not cut this
                // join short.
                Uninterruptibles.joinUninterruptibly(photoMakeup.frameThread);
                photoMakeup.workingBitmap.recycle();
                FrameProcessingThread.Frame frame = photoMakeup.initialFrame;
                if (frame != null) {
                    frame.data = null;
                }
                photoMakeup.faces.clear();
                photoMakeup.disposables.dispose();
                photoMakeup.liveMakeupCtrl.venus.release();
                return "PhotoMakeup";
            default:
                // Throws if a face is already detected or detection is running. Otherwise it sets
                // detecting and returns initialFrame, so only the first call between resets of
                // these flags gets the frame.
                if (!photoMakeup.faceDetected) {
                    if (!photoMakeup.detecting) {
                        photoMakeup.detecting = true;
                        return photoMakeup.initialFrame;
                    }
                    throw new IllegalStateException("Face is detecting.");
                }
                throw new IllegalStateException("Face already detected.");
        }
    }
}
