package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.GPUImageFilter;
import com.torletro.clgpuimage.util.TextureAlignmentUtil;

import java.nio.Buffer;

/**
 * Draws a background behind the camera frame from a still (static) texture, an animated texture
 * and a hair mask; the uploads run on the GL thread. Textures are -1 until first uploaded.
 */
public class GPUImageBackgroundFilter extends GPUImageFilter {
    public final Object lock = new Object();
    public int staticTexture = -1;
    public int staticWidth;
    public int staticHeight;
    public boolean staticEnabled;
    public boolean staticPremultiplied;
    public int animatedTexture = -1;
    public int animatedWidth;
    public int animatedHeight;
    public boolean animatedEnabled;
    public int hairMaskTexture = -1;
    public int segmentWidth;
    public int segmentHeight;
    public boolean hairEnabled;
    public TextureAlignmentUtil.AlignMode alignMode;
    /** Align mode of the animated (0) and static (1) layers. */
    public final TextureAlignmentUtil.AlignMode[] layerAlignModes = new TextureAlignmentUtil.AlignMode[2];

    public int rotation;

    public static class BackgroundData {
    }

    // The segment maps are drawn by the engine's shaders, which this tree does not hold.
    public final void updateSegmentMaps(BackgroundData backgroundData, Object hairDyeData) { }

    public final void setImage(int width, int height, TextureAlignmentUtil.AlignMode mode, java.nio.ByteBuffer buffer) {
        synchronized (lock) {
            this.staticWidth = width;
            this.staticHeight = height;
            this.alignMode = mode;
            this.staticEnabled = buffer != null;
        }
    }

    public GPUImageBackgroundFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    // The background (true) / foreground (false) layer filter of PhotoMakeup; its shaders are the engine's, not in this tree.
    public GPUImageBackgroundFilter(boolean background, boolean flag) {
    }

    public final void updateVertexCoords(int layer, TextureAlignmentUtil.AlignMode mode) {
        layerAlignModes[layer] = mode;
    }

    /** Uploads one decoded RGBA frame of the animated layer. */
    public final void setForegroundMask(Buffer pixels, int width, int height, TextureAlignmentUtil.AlignMode mode) {
        RgbaBufferUploadTask task = new RgbaBufferUploadTask();
        task.filter = this;
        task.pixels = pixels;
        task.width = width;
        task.height = height;
        task.alignMode = mode;
        runOnDraw(task);
    }

    public final void clearAnimatedImages() {
        ReleaseTextureTask task = new ReleaseTextureTask();
        task.filter = this;
        runOnDraw(task);
    }

    public final void clearImages() {
        ReleaseSecondTextureTask task = new ReleaseSecondTextureTask();
        task.filter = this;
        runOnDraw(task);
    }
}
