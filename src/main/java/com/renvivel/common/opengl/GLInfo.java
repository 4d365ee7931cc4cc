/*
 * Measures the GPU's maximum texture size once, during class initialization, by creating a
 * temporary EGL context on a separate thread. The static initializer runs a MaxTextureSizeQuery on
 * a new thread and waits for it. The query builds an EglContextHolder, which sets up a display, an
 * RGBA8888 OpenGL ES 2 config, a context and a 1x1 pbuffer and makes them current. It then reads
 * GL_MAX_TEXTURE_SIZE into the shared one-element array and releases the holder. Any failure is
 * logged inside the query, and the value stays 0.
 */
package com.renvivel.common.opengl;

import android.opengl.EGL14;
import android.opengl.GLES20;

import com.renvivel.common.utility.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public abstract class GLInfo
{
    /**
     * Get the maximum texture dimensions supported by the underlying GPU.
     */
    public static final int maxTextureSize;

    static
    {
        // The array is the only channel from the worker thread back here; if the query fails, it
        // keeps its initial 0.
        final MaxTextureSizeQuery query = new MaxTextureSizeQuery();
        query.result = new int[1];
        final Thread t;
        try
        {
            // A new thread has no EGL context current, so making the temporary one current there
            // leaves any binding on the initializing thread untouched.
            t = new Thread(query);
            t.start();
            // join blocks class initialization until the query ends, and it makes the query's
            // write to result visible to the read below.
            t.join();
        }
        catch (InterruptedException e)
        {
            // Thrown from a static initializer, this reaches the first user of the class as an
            // ExceptionInInitializerError.
            throw new RuntimeException(e);
        }
        maxTextureSize = query.result[0];
    }

    public static final class MaxTextureSizeQuery implements Runnable
    {
        public int[] result;

        @Override
        public final void run()
        {
            EglContextHolder eglContextHolder = null;
            try
            {
                eglContextHolder = new EglContextHolder();
                // Valid only because the holder constructor returns only after making its context
                // current on this thread.
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, result, 0);
            }
            catch (Throwable t)
            {
                Log.logThrowable("GLInfo", "", t);
            }
            finally
            {
                if (eglContextHolder != null)
                {
                    eglContextHolder.release();
                }
            }
        }
    }

    public static final class EglContextHolder
    {
        /**
         * EGL interface obtained by calling EGLContext.getEGL().
         */
        public final EGL10 egl;

        /**
         * The default EGL display, obtained by calling
         * eglGetDisplay(EGL_DEFAULT_DISPLAY).
         */
        public EGLDisplay display;

        /**
         * Off-screen 1x1 pbuffer surface the context is made current on.
         */
        public EGLSurface surface;

        public EGLContext context;

        /**
         * Throws a bare RuntimeException at the first failing EGL step; objects created before the
         * failure are released before the exception propagates.
         */
        public EglContextHolder()
        {
            egl = (EGL10) EGLContext.getEGL();
            // These sentinels mark what has not been created yet, so release after a partial init
            // only touches objects that exist.
            display = EGL10.EGL_NO_DISPLAY;
            surface = EGL10.EGL_NO_SURFACE;
            context = EGL10.EGL_NO_CONTEXT;

            try
            {
                init();
            }
            catch (RuntimeException e)
            {
                release();
                throw e;
            }
        }

        private void init()
        {
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (display == EGL10.EGL_NO_DISPLAY)
            {
                throw new RuntimeException();
            }

            final int[] version = new int[2];
            if (!egl.eglInitialize(display, version))
            {
                throw new RuntimeException();
            }

            final int[] eglConfigAttributes = new int[]{
                    EGL10.EGL_DEPTH_SIZE, 0,
                    EGL10.EGL_STENCIL_SIZE, 0,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE};
            final int[] numEglConfigs = new int[1];
            if (!egl.eglChooseConfig(display, eglConfigAttributes, null, 0, numEglConfigs))
            {
                throw new RuntimeException();
            }
            // The first call passed a null array just to count the matches. With a count of 0 the
            // array is empty, and eglConfigs[0] below throws ArrayIndexOutOfBoundsException, which
            // the constructor's cleanup still catches.
            final EGLConfig[] eglConfigs = new EGLConfig[numEglConfigs[0]];
            if (!egl.eglChooseConfig(
                    display, eglConfigAttributes, eglConfigs, eglConfigs.length, numEglConfigs))
            {
                throw new RuntimeException();
            }

            // Requests an OpenGL ES 2 context, matching the ES 2 renderable type required of the
            // config.
            final int[] contextAttributes = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE};
            context = egl.eglCreateContext(display, eglConfigs[0], EGL10.EGL_NO_CONTEXT, contextAttributes);
            if (context == EGL10.EGL_NO_CONTEXT)
            {
                throw new RuntimeException();
            }

            final int[] pbufferAttributes = {
                    EGL10.EGL_WIDTH, 1,
                    EGL10.EGL_HEIGHT, 1, EGL14.EGL_NONE};
            surface = egl.eglCreatePbufferSurface(display, eglConfigs[0], pbufferAttributes);
            if (surface == EGL10.EGL_NO_SURFACE)
            {
                throw new RuntimeException();
            }

            if (!egl.eglMakeCurrent(display, surface, surface, context))
            {
                throw new RuntimeException();
            }
        }

        public final void release()
        {
            // A surface or context that is still current when destroyed is only marked for
            // deletion; the unbinding eglMakeCurrent below lets it be freed before the display is
            // terminated.
            if (surface != EGL10.EGL_NO_SURFACE)
            {
                egl.eglDestroySurface(display, surface);
            }
            if (context != EGL10.EGL_NO_CONTEXT)
            {
                egl.eglDestroyContext(display, context);
            }
            if (display != EGL10.EGL_NO_DISPLAY)
            {
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglTerminate(display);
            }
        }
    }
}
