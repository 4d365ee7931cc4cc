/*
 * Draws a bitmap-backed texture through a caller-supplied Renderer. The bitmap reaches GL through
 * bitmapHolder: draw first runs loadTexture, skips drawing while no texture exists, and sets a
 * fixed blend mode around the Renderer call before restoring the previous one. release deletes the
 * texture, and reset forgets the id and loads the bitmap again. DeveloperModeLabel renders text
 * into a bitmap in reset and queues it, so the text appears at the next draw. Every GL method
 * needs a current GL context.
 */
package com.renvivel.perfectlib.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;


import com.torletro.clgpuimage.CLShare3DRelatedClasses;
import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.clgpuimage.Rotation;
import com.torletro.clgpuimage.util.TextureRotationUtil;
import com.renvivel.common.debug.opengl.GLES20DebugWrapper;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.utility.Bitmaps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class GLImageBlender {
    public final GLBitmapHolder bitmapHolder = new GLBitmapHolder();
    /**
     * Direct, native-order float buffers, as GL reads vertex data from native memory; they are
     * filled once and never rewritten.
     */
    public final FloatBuffer cubeBuffer;
    public final FloatBuffer textureBuffer;

    public GLImageBlender() {
        this(GPUImageRenderer.CUBE);
    }

    public GLImageBlender(float[] cubeCoords) {
        // The default texture coordinates come from TextureRotationUtil with rotation NORMAL and
        // the flags false, true.
        this(cubeCoords, TextureRotationUtil.getRotation(Rotation.NORMAL, false, true));
    }

    public GLImageBlender(float[] cubeCoords, float[] textureCoords) {
        // 32 bits / 8 = 4 bytes per float, so for example 8 coordinates take 32 bytes; position(0)
        // rewinds after put, so GL reads from the first value.
        this.cubeBuffer = ByteBuffer.allocateDirect(32 * cubeCoords.length / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.cubeBuffer.put(cubeCoords).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(32 * textureCoords.length / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer.put(textureCoords).position(0);
    }

    public void release() {
        GLBitmapHolder holder = this.bitmapHolder;
        int textureId = holder.textureId;
        // A texture is deleted only if one exists, but the id is reset to -1 in every case, so the
        // next loadTexture creates a new texture.
        if(textureId != -1) {
            int[] textures = new int[]{textureId};
            int noError = GLES20DebugWrapper.GL_NO_ERROR;
            GLES20.glDeleteTextures(1, textures, 0);
            GLES20DebugWrapper.checkGlError("glDeleteTextures");
        }

        holder.textureId = -1;
    }

    public final void draw(GLImageBlender.Renderer renderer) {
        GLMoreUtils.checkGlErrors("GLImageBlender");
        GLBitmapHolder holder = this.bitmapHolder;
        // Loading first applies any queued bitmap and uploads it before the id is read. With no
        // bitmap the id stays -1 and nothing is drawn.
        holder.loadTexture();
        int textureId = holder.textureId;
        if(textureId != -1) {
            int noError = GLES20DebugWrapper.GL_NO_ERROR;
            // Save the current blend state so it can be restored after drawing.
            boolean blendEnabled = GLES20.glIsEnabled(3042);
            GLES20DebugWrapper.checkGlError("glIsEnabled");
            // The four queried values are passed back to applyBlendState after drawing, in the
            // same order, after the enabled flag.
            int[] srcRgbValue = new int[1];
            GLES20.glGetIntegerv(32969, srcRgbValue, 0);
            GLES20DebugWrapper.checkGlError("glGetIntegerv");
            int srcRgb = srcRgbValue[0];
            int[] dstRgbValue = new int[1];
            GLES20.glGetIntegerv(32968, dstRgbValue, 0);
            GLES20DebugWrapper.checkGlError("glGetIntegerv");
            int dstRgb = dstRgbValue[0];
            int[] srcAlphaValue = new int[1];
            GLES20.glGetIntegerv(32971, srcAlphaValue, 0);
            GLES20DebugWrapper.checkGlError("glGetIntegerv");
            int srcAlpha = srcAlphaValue[0];
            int[] dstAlphaValue = new int[1];
            GLES20.glGetIntegerv(32970, dstAlphaValue, 0);
            GLES20DebugWrapper.checkGlError("glGetIntegerv");
            int dstAlpha = dstAlphaValue[0];
            // Blending is forced on with a fixed set of factors just for the Renderer call.
            CLShare3DRelatedClasses.applyBlendState(true, 1, 771, 1, 771);
            renderer.draw2(textureId, this.cubeBuffer, this.textureBuffer);
            GLMoreUtils.checkGlErrors("GLImageBlender");
            // Puts back the saved state, so GL drawing after this call is not affected by the
            // forced mode.
            CLShare3DRelatedClasses.applyBlendState(blendEnabled, srcRgb, dstRgb, srcAlpha, dstAlpha);
        }
    }

    /**
     * Forgets the id without deleting the GL texture, then reloads, so the current or queued
     * bitmap gets a new texture id.
     */
    public void reset() {
        GLMoreUtils.checkGlErrors("GLImageBlender");
        GLBitmapHolder holder = this.bitmapHolder;
        holder.textureId = -1;
        holder.loadTexture();
    }

    /**
     * Draws a fixed text label. reset renders the text into a 280x40 bitmap that is reused and
     * queues it for upload; release queues clearing the bitmap and deletes the texture.
     */
    public static final class DeveloperModeLabel extends GLImageBlender {
        public int width;
        public int height;
        public Bitmap labelBitmap;

        public DeveloperModeLabel() {
            // The texture coordinates give the four corners as (0,0), (1,0), (0,1), (1,1).
            super(new float[8], new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F});
        }

        @Override
        public final void release() {
            this.labelBitmap = null;
            // Clears the holder's bitmap on its next texture load.
            GLBitmapHolder holder = this.bitmapHolder;
            AtomicReference pendingUpdate = holder.pendingUpdate;
            BitmapAssigner assigner = new BitmapAssigner();
            assigner.holder = holder;
            assigner.bitmap = null;
            pendingUpdate.set(assigner);
            // The texture is deleted now, and the queued null is applied at the next loadTexture.
            // The next draw then finds no bitmap and id -1, and draws nothing.
            super.release();
        }

        @Override
        public final void reset() {
            // Runs first, so the old id is dropped and any pending update is applied. The label
            // rendered below is queued and is uploaded only at the next draw's loadTexture.
            super.reset();
            // Allocated once and reused; release sets it to null, so the next reset allocates it
            // again.
            if(this.labelBitmap == null) {
                this.labelBitmap = Bitmaps.createBitmap(280, 40, Bitmap.Config.ARGB_8888);
            }

            // Clears the previous text before drawing again, because the bitmap is reused.
            this.labelBitmap.eraseColor(0);
            Bitmap bitmap = this.labelBitmap;
            Canvas canvas = new Canvas(bitmap);
            TextPaint paint = new TextPaint();
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.BEVEL);
            paint.setTextSize(30.0F);
            paint.setColor(-40093);
            int shadowColor = -1;
            paint.setShadowLayer(4.0F, 0.0F, 0.0F, shadowColor);
            paint.setTypeface(Typeface.SANS_SERIF);
            String text = "DEVELOPER MODE";
            Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
            // The layout width of 280 equals the bitmap width, so centred text sits in the middle
            // of the bitmap; the spacing multiplier is 1, the extra spacing 0, and there is no
            // padding.
            StaticLayout layout = new StaticLayout(text, paint, 280, alignment, 1.0F, 0.0F, false);
            layout.draw(canvas);
            Bitmap label = this.labelBitmap;
            GLBitmapHolder holder = this.bitmapHolder;
            AtomicReference pendingUpdate = holder.pendingUpdate;
            BitmapAssigner assigner = new BitmapAssigner();
            assigner.holder = holder;
            assigner.bitmap = label;
            // Replaces any earlier assigner that has not been applied, so only the latest label
            // bitmap reaches the holder.
            pendingUpdate.set(assigner);
        }
    }

    /**
     * A callback that does the drawing; draw calls it only when a texture exists, with blending
     * set and this instance's two buffers.
     */
    public interface Renderer {
        void draw2(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer);
    }
}
