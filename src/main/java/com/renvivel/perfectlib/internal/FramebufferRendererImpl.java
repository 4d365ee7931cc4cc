/*
 * Adapts a GPUImageRenderer to an EGL context and framebuffer supplied by the host.
 * onEGLContextCreated must run first on the render thread: it checks that a current GLES 2 or 3
 * context with an 8-bit RGB config exists, records the thread, client version and context, and
 * sets up the renderer. Each onDraw then checks that it runs on the same thread and context, binds
 * the caller's framebuffer after validating its attachment, runs queued tasks, draws, and restores
 * the previous binding. Once release() is called, both callbacks throw.
 */
package com.renvivel.perfectlib.internal;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.GPUImageFilter;
import com.torletro.clgpuimage.GPUImageRenderer;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.FramebufferRenderer;

import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public final class FramebufferRendererImpl implements FramebufferRenderer {

    private static final String TAG = "FramebufferRendererImpl";
    /**
     * Built with a base GPUImageFilter, and the frame drawing in onDraw is delegated to it.
     */
    public final GPUImageRenderer renderer;
    /**
     * One-element out-parameter shared by every GL and EGL query here. Each result is read right
     * after its query, before the next query overwrites it.
     */
    public final int[] scratchInts = new int[1];
    /**
     * Either 2 or 3, taken from eglQueryContext in onEGLContextCreated. onDraw checks channel
     * sizes only when it is 3.
     */
    public int clientVersion;
    /**
     * The context that was current when onEGLContextCreated ran. onDraw compares native handles
     * against it.
     */
    public EGLContext eglContext;
    /**
     * Set by the first successful onEGLContextCreated. Later creation calls and every onDraw must
     * come from this thread.
     */
    public volatile Thread renderThread;
    public volatile boolean contextCreated;
    public volatile boolean released;
    public volatile OnDirtyListener onDirtyListener = OnDirtyListener.NOP;
    /**
     * Tasks queued here are polled and run on the render thread at the start of each onDraw,
     * before the frame is drawn.
     */
    public final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public FramebufferRendererImpl() {
        renderer = new GPUImageRenderer(new GPUImageFilter(), true);
        renderer.setScaleType(GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER);
    }

    /**
     * Reads one EGL10 attribute of the given config on the current display. A false result throws
     * an IllegalStateException that names the attribute in hex.
     */
    public int getConfigAttrib(EGLConfig eglConfig, int attribute) {
        final EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
        final EGLDisplay eglDisplay = egl.eglGetCurrentDisplay();
        final int[] ints = scratchInts;
        if (!egl.eglGetConfigAttrib(eglDisplay, eglConfig, attribute, ints)) {
            GLMoreUtils.assertNoGlErrors("[eglGetConfigAttrib] false");
            throw new IllegalStateException("Can not get EGL config attribute " + Integer.toHexString(attribute));
        }
        GLMoreUtils.assertNoGlErrors("[eglGetConfigAttrib] true");
        return ints[0];
    }

    @Override
    public void onDraw(GL10 unused, int framebufferId) {
        Log.println(3, TAG, "[onDraw] start");
        GLMoreUtils.checkGlErrors("[onDraw] start");

        // The checks run in this order: released, then created, then thread. A released renderer
        // therefore reports release even if it was never created.
        if (released) {
            throw new IllegalArgumentException("Renderer had been released.");
        }
        if (!contextCreated) {
            throw new IllegalStateException("Doesn't ever call #onEGLContextCreated()");
        }

        // renderThread is set only by onEGLContextCreated. Before that call, contextCreated is
        // false and the previous check has already thrown.
        if (Thread.currentThread() != renderThread) {
            throw new IllegalStateException("Calling thread is different from the one that called #onEGLContextCreated()");
        }

        {
            // Check the current EGL context.

            final android.opengl.EGLContext eglContext = EGL14.eglGetCurrentContext();
            if (eglContext == EGL14.EGL_NO_CONTEXT) {
                GLMoreUtils.checkGlErrors("[eglGetCurrentContext]");
                throw new IllegalStateException("EGL_NO_CONTEXT");
            } else {
                GLMoreUtils.assertNoGlErrors("[eglGetCurrentContext]");
            }

            // A different native handle means the host made another context current without
            // calling onEGLContextCreated for it.
            if (eglContext.getNativeHandle() != this.eglContext.getNativeHandle()) {
                throw new IllegalStateException("EGL context changed without calling #onEGLContextCreated()");
            }
        }

        // Saves the currently bound framebuffer so that it can be bound again after drawing.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, scratchInts, 0);
        GLMoreUtils.assertNoGlErrors("[glGetIntegerv] GL_FRAMEBUFFER_BINDING");
        final int oldFramebufferId = scratchInts[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLMoreUtils.assertNoGlErrors("[glBindFramebuffer]");

        // Framebuffer 0 is the default window-system framebuffer, which has no texture attachment
        // to inspect, so the format checks are skipped for it.
        if (framebufferId != 0) {
            // Check the framebuffer format.
            GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE, scratchInts, 0);
            GLMoreUtils.assertNoGlErrors("[glGetFramebufferAttachmentParameteriv] OBJECT_TYPE");
            // Only a texture at COLOR_ATTACHMENT0 is accepted. A renderbuffer or a missing
            // attachment is rejected.
            if (scratchInts[0] != GLES20.GL_TEXTURE) {
                throw new IllegalArgumentException("Framebuffer isn't bound with a texture");
            }

            // On a version 2 context the per-channel size queries are skipped, so any texture
            // format passes.
            if (clientVersion == 3) {
                // Added in OpenGL ES 3.0
                GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_FRAMEBUFFER_ATTACHMENT_RED_SIZE, scratchInts, 0);
                GLMoreUtils.assertNoGlErrors("[glGetFramebufferAttachmentParameteriv] RED_SIZE");
                if (scratchInts[0] != 8) {
                    throw new IllegalArgumentException("Framebuffer's red size is not 8.");
                }

                GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_FRAMEBUFFER_ATTACHMENT_GREEN_SIZE, scratchInts, 0);
                GLMoreUtils.assertNoGlErrors("[glGetFramebufferAttachmentParameteriv] GREEN_SIZE");
                if (scratchInts[0] != 8) {
                    throw new IllegalArgumentException("Framebuffer's green size is not 8.");
                }

                GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_FRAMEBUFFER_ATTACHMENT_BLUE_SIZE, scratchInts, 0);
                GLMoreUtils.assertNoGlErrors("[glGetFramebufferAttachmentParameteriv] BLUE_SIZE");
                if (scratchInts[0] != 8) {
                    throw new IllegalArgumentException("Framebuffer's blue size is not 8.");
                }
            }
        }

        Runnable runnable;
        // Drains the queue until poll returns null. If a task throws, onDraw stops before drawing
        // and before the saved binding is restored.
        while ((runnable = pendingTasks.poll()) != null) {
            runnable.run();
        }

        renderer.onDrawFrame(unused);

        // Restores the binding saved at the start of the frame.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFramebufferId);

        GLMoreUtils.checkGlErrors("[onDraw] end");
        Log.println(3, TAG, "[onDraw] end");
    }

    @Override
    public void onEGLContextCreated(GL10 gl10, EGLConfig eglConfig) {
        Log.println(3, TAG, "[onEGLContextCreated] start");
        GLMoreUtils.checkGlErrors("[onEGLContextCreated] start");

        if (released) {
            throw new IllegalArgumentException("Renderer had been released.");
        }
        // A repeated call is logged and treated as a new context: all validation and renderer
        // setup run again.
        if (contextCreated) {
            Log.println(5, TAG, "EGL context lost?");
        }

        // The first call may come from any thread, but later calls must come from the same one.
        if (renderThread != null && Thread.currentThread() != renderThread) {
            throw new IllegalStateException("Calling thread is different from the last call");
        }

        final android.opengl.EGLDisplay eglDisplay = EGL14.eglGetCurrentDisplay();
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            GLMoreUtils.checkGlErrors("[eglGetCurrentDisplay]");
            throw new IllegalStateException("EGL_NO_DISPLAY");
        } else {
            GLMoreUtils.assertNoGlErrors("[eglGetCurrentDisplay]");
        }

        final android.opengl.EGLContext eglContext = EGL14.eglGetCurrentContext();
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            GLMoreUtils.checkGlErrors("[eglGetCurrentContext]");
            throw new IllegalStateException("EGL_NO_CONTEXT");
        } else {
            GLMoreUtils.assertNoGlErrors("[eglGetCurrentContext]");
        }

        // On success the context's client version is written to scratchInts[0].
        if (!EGL14.eglQueryContext(eglDisplay, eglContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, scratchInts, 0)) {
            GLMoreUtils.assertNoGlErrors("[eglQueryContext] false");
            throw new IllegalStateException("Can not get EGL context client version.");
        } else {
            GLMoreUtils.assertNoGlErrors("[eglQueryContext] true");
        }

        final int clientVersion = scratchInts[0];
        // Versions 2 and 3 fall through to break. For example, a version 1 context is rejected
        // here.
        switch (clientVersion) {
            case 2: // OpenGLESVersion2
            case 3: // OpenGLESVersion3
                break;
            default:
                throw new IllegalArgumentException("Unsupported EGL context client version " + clientVersion);
        }

        // Red, green and blue must each be exactly 8 bits. For example, an RGB565 config fails at
        // the red check with a size of 5.
        int attribute = EGL10.EGL_RED_SIZE;
        final int red = getConfigAttrib(eglConfig, attribute);
        if (red != 8) {
            throw new IllegalArgumentException("Unsupported EGL red size " + red);
        }

        final int green = getConfigAttrib(eglConfig, EGL10.EGL_GREEN_SIZE);
        if (green != 8) {
            throw new IllegalArgumentException("Unsupported EGL green size " + green);
        }

        final int blue = getConfigAttrib(eglConfig, EGL10.EGL_BLUE_SIZE);
        if (blue != 8) {
            throw new IllegalArgumentException("Unsupported EGL blue size " + blue);
        }
        {
            final int renderableType = getConfigAttrib(eglConfig, EGL10.EGL_RENDERABLE_TYPE);
            // The test passes if either bit is set, so a config renderable only as ES3 is also
            // accepted.
            final int flags = EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR;
            if ((renderableType & flags) == 0) {
                throw new IllegalArgumentException("Unsupported EGL renderable type " + Integer.toHexString(renderableType));
            }
        }

        // Save validated parameters
        renderThread = Thread.currentThread();
        this.clientVersion = clientVersion;
        this.eglContext = EGL14.eglGetCurrentContext();

        renderer.onSurfaceCreated(gl10, eglConfig);

        GLMoreUtils.checkGlErrors("[onEGLContextCreated] end");
        // Set last. If a first call throws partway through, this stays false and onDraw keeps
        // refusing to draw.
        contextCreated = true;
        Log.println(3, TAG, "[onEGLContextCreated] end");
    }

    @Override
    public void release(GL10 unused) {
        // A second call returns here, before it reaches renderer.g().
        if (released) {
            // Release for multiple times.
            return;
        }
        // Set before renderer.g(), so both callbacks throw from this point on even if renderer.g()
        // fails.
        released = true;
        renderer.g();
    }

    @Override
    public void setOnDirtyListener(OnDirtyListener onDirtyListener) {
        // requireNonNull throws on null, so this field always holds a listener;
        // OnDirtyListener.NOP is the default.
        this.onDirtyListener = Objects.requireNonNull(onDirtyListener);
    }

}
