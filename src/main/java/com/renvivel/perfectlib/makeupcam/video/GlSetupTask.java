/*
 * Prepares recording from a thread that has a current GL context. It picks and aligns the encoder
 * size, then sets up the encoder on the recording thread with that context and blocks until done.
 * It then posts a message to that thread and replaces the recorder's frame buffers with two new
 * RGBA textures, each attached to its own framebuffer.
 */
package com.renvivel.perfectlib.makeupcam.video;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;

import java.util.concurrent.FutureTask;

final class GlSetupTask implements Runnable
{
    public int width;
    public int height;
    public EncodingEngine recorder;

    @Override
    public final void run()
    {
        try
        {
            // Falls back to the recorder's size when either requested dimension is unset
            int width = this.width > 0 && this.height > 0
                    ? this.width
                    : this.recorder.defaultWidth;

            int height = this.width > 0 && this.height > 0
                    ? this.height
                    : this.recorder.defaultHeight;

            // Encoder dimensions are aligned down to multiples of 16
            final int w = width - width % 16;
            // For example 1080 x 1920 becomes 1072 x 1920, since 1080 % 16 = 8 and 1920 % 16 = 0.
            final int h = height - height % 16;

            // Sets up the encoder on the recording thread, sharing the current EGL context, and waits for it
            EncodingEngine.EncodingHandler encodingHandler = this.recorder.encodingHandler;
            // EGL14.eglGetCurrentContext returns the context bound to the calling thread, so the
            // encoder shares whichever context is current where this task runs.
            EGLContext eglContext = EGL14.eglGetCurrentContext();
            EncoderStartTask startTask = new EncoderStartTask();
            startTask.handler = encodingHandler;
            startTask.eglContext = eglContext;
            startTask.width = w;
            startTask.height = h;
            FutureTask<Void> task = new FutureTask<>(startTask, null);
            encodingHandler.handler.post(task);
            // Blocks until EncoderStartTask has run on the recording thread, so the encoder is set
            // up before the frame buffers below are rebuilt.
            task.get();

            EncodingEngine.EncodingHandler currentHandler = this.recorder.encodingHandler;
            // The handler field is read again and null-checked before the message is sent.
            if (currentHandler != null)
            {
                Handler messageHandler = currentHandler.handler;
                messageHandler.sendMessage(messageHandler.obtainMessage(6, Integer.valueOf(0)));
            }

            // Old GL objects are released before the arrays are replaced, because once the arrays
            // are overwritten nothing here refers to the old ids.
            this.recorder.releaseFrameBuffers();

            this.recorder.frameBufferIds = new int[2];
            this.recorder.textureIds = new int[2];
            this.recorder.frameBuffers = new EncodingEngine.FrameBuffer[2];

            final int[] defaultFrameBufferBinding = new int[1];
            // Saves the caller's framebuffer binding so it can be restored after each attachment,
            // leaving the caller's render target unchanged.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, defaultFrameBufferBinding, 0);

            final int textureTarget = GLES20.GL_TEXTURE_2D;
            GLES20.glGenFramebuffers(this.recorder.frameBufferIds.length, this.recorder.frameBufferIds, 0);

            GLES20.glGenTextures(this.recorder.textureIds.length, this.recorder.textureIds, 0);
            for (int i = 0; i < this.recorder.textureIds.length; ++i)
            {
                GLES20.glBindTexture(textureTarget, this.recorder.textureIds[i]);
                // Passing null allocates storage without uploading pixels. The size comes from the
                // settings' texture dimensions, not the aligned w and h.
                GLES20.glTexImage2D(textureTarget, 0, GLES20.GL_RGBA, this.recorder.settings.textureWidth, this.recorder.settings.textureHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                // GLES 2.0 treats a texture without mipmaps as incomplete under the default
                // mipmapping min filter, so a linear filter is set here.
                GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                // GLES 2.0 requires clamp-to-edge wrapping for non-power-of-two textures.
                GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.recorder.frameBufferIds[i]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, textureTarget, this.recorder.textureIds[i], 0);

                GLES20.glBindTexture(textureTarget, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, defaultFrameBufferBinding[0]);

                this.recorder.frameBuffers[i] = new EncodingEngine.FrameBuffer(this.recorder.frameBufferIds[i], this.recorder.textureIds[i]);
            }
        }
        catch (Throwable t)
        {
            // Rethrows checked exceptions, such as those from task.get(), which run() cannot
            // declare.
            throw sneakyThrow(t);
        }
    }

    public GlSetupTask()
    {
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
