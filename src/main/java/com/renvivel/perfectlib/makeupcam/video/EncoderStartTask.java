/*
 * Configures a handler's video encoder with a shared EGL context and frame size. The encoder's
 * ready flag is cleared before setup and set only if setup returns without throwing. GlSetupTask
 * posts this task to the recording thread and waits on it.
 */
package com.renvivel.perfectlib.makeupcam.video;

import android.opengl.EGLContext;

final class EncoderStartTask implements Runnable
{
    public EGLContext eglContext;
    public int width;
    public int height;
    public EncodingEngine.EncodingHandler handler;

    @Override
    public final void run()
    {
        EncodingEngine.GlEncoder encoderHandler = this.handler.encoder;

        encoderHandler.ready = false;
        try
        {
            encoderHandler.setUp(
                    this.eglContext,
                    this.width,
                    this.height);

            encoderHandler.ready = true;
        }
        catch (Exception e)
        {
            // Setup failures go to the error listener instead of propagating, so the waiting
            // FutureTask completes normally.
            EncodingEngine.ErrorListener errorListener = encoderHandler.errorListener;
            if (errorListener != null)
            {
                errorListener.onVideoEncoderError(e);
            }
        }
    }

    public EncoderStartTask()
    {
    }
}
