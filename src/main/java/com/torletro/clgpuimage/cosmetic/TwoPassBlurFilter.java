package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup.MakeupFilterRequests;

import java.util.List;

/**
 * Base for two-pass blurs. The first filter in the list blurs along x and the second along y.
 */
public class TwoPassBlurFilter extends MakeupFilterRequests
{
    public final float heightScale;
    public final float widthScale;

    public TwoPassBlurFilter(String s, String s1, String s2, String s3)
    {
        super(s, s1, s2, s3);
        widthScale = 1.0F;
        heightScale = 1.0F;
    }

    // The first pass blurs horizontally, the second vertically
    public final void setTexelOffsets()
    {
        List list = filters;
        GPUImageFilter gpuimagefilter = (GPUImageFilter)list.get(0);
        int i = GLES20.glGetUniformLocation(gpuimagefilter.getProgram(), "texelWidthOffset");
        int j = GLES20.glGetUniformLocation(gpuimagefilter.getProgram(), "texelHeightOffset");
        // Only the width offset is set here, and it equals widthScale / filterIndex. For example,
        // 1.0 / 720 gives about 0.00139 per step. A zero divisor gives Infinity under float
        // division.
        gpuimagefilter.setFloat(i, widthScale / (float)filterIndex);
        gpuimagefilter.setFloat(j, 0.0F);
        GPUImageFilter gpuimagefilter1 = (GPUImageFilter)list.get(1);
        int k = GLES20.glGetUniformLocation(gpuimagefilter1.getProgram(), "texelWidthOffset");
        int l = GLES20.glGetUniformLocation(gpuimagefilter1.getProgram(), "texelHeightOffset");
        gpuimagefilter1.setFloat(k, 0.0F);
        // This pass steps only along y, by heightScale / filterCount. This needs at least two
        // filters in the list, or get(1) throws.
        gpuimagefilter1.setFloat(l, heightScale / (float)filterCount);
    }
}
