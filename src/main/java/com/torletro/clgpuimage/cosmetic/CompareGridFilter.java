/*
 * Filter that samples a second comparison texture alongside its input, limited to a region given
 * by two normalised corner points. setCompareRatio moves one edge of that region according to a
 * rotation. onPreDraw uploads the texture and corners, and relies on onInit having looked up their
 * uniform locations.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.GPUImageFilter;

public final class CompareGridFilter extends GPUImageFilter {
    public static final char[] vertexShaderData = new char[]{};
    public static final char[] fragmentShaderData = new char[]{};
    public int compareTextureLocation;
    public float roiEndX;
    public float roiEndY;
    public int gridRoiEndLocation;
    public int gridRoiStartLocation;
    public float roiStartX;
    public float roiStartY;
    public int textureId;

    public CompareGridFilter() {
        super(CLMakeupLiveDecode.decodeString(vertexShaderData), CLMakeupLiveDecode.decodeString(fragmentShaderData));
        // -1 means no compare texture is set; onPreDraw then skips every compare uniform.
        this.textureId = -1;
        this.roiStartX = 0.0f;
        this.roiEndX = 1.0f;
        this.roiStartY = 0.0f;
        this.roiEndY = 1.0f;
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.compareTextureLocation = GLES20.glGetUniformLocation(getProgram(), "compare_image_texture");
        this.gridRoiStartLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_start");
        this.gridRoiEndLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_end");
    }

    @Override
    public final void onPreDraw() {
        if (this.textureId != -1) {
            // The compare image goes on unit 1 (GL_TEXTURE1 with GL_TEXTURE_2D), matching the
            // sampler value 1 set just below.
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.textureId);
            GLES20.glUniform1i(this.compareTextureLocation, 1);
            GLES20.glUniform2f(this.gridRoiStartLocation, this.roiStartX, this.roiStartY);
            GLES20.glUniform2f(this.gridRoiEndLocation, this.roiEndX, this.roiEndY);
        }
    }

    /**
     * Clamps ratio to [0,1] and moves one edge to it. With ratio 0.4: at 0 degrees y runs 0..0.4;
     * at 90, x runs 0.4..1; at 180, y runs 0.4..1; at 270, x runs 0..0.4. Any other angle,
     * compared by exact equality, keeps the previous region.
     */
    public final void setCompareRatio(float ratio, float degrees) {
        ratio = Math.min(Math.max(0.0f, ratio), 1.0f);
        if (degrees == 0.0f) {
            this.roiStartX = 0.0f;
            this.roiEndX = 1.0f;
            this.roiStartY = 0.0f;
            this.roiEndY = ratio;
        } else if (degrees == 270.0f) {
            this.roiStartX = 0.0f;
            this.roiEndX = ratio;
            this.roiStartY = 0.0f;
            this.roiEndY = 1.0f;
        } else if (degrees == 180.0f) {
            this.roiStartX = 0.0f;
            this.roiEndX = 1.0f;
            this.roiStartY = ratio;
            this.roiEndY = 1.0f;
        } else if (degrees == 90.0f) {
            this.roiStartX = ratio;
            this.roiEndX = 1.0f;
            this.roiStartY = 0.0f;
            this.roiEndY = 1.0f;
        }
    }
}
