/*
 * Configures a two-pass filter built on MakeupFilterRequests, whose inherited filters list holds
 * the pass filters in order. setTexelOffsets looks up each pass program's texelWidthOffset and
 * texelHeightOffset uniforms. It then gives each pass a step along one axis only, and the other
 * offset is zero.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup.MakeupFilterRequests;

import java.util.List;

public class TwoPassBlurFilter extends MakeupFilterRequests
{
    /**
     * Fixed at 1.0 by the constructor; it is the numerator of the second pass's vertical step.
     */
    public final float heightScale;
    /**
     * Fixed at 1.0 by the constructor; it is the numerator of the first pass's horizontal step.
     */
    public final float widthScale;

    public TwoPassBlurFilter(String firstVertexShader, String firstFragmentShader, String secondVertexShader, String secondFragmentShader)
    {
        super(firstVertexShader, firstFragmentShader, secondVertexShader, secondFragmentShader);
        widthScale = 1.0F;
        heightScale = 1.0F;
    }

    // The first pass blurs horizontally, the second vertically
    public final void setTexelOffsets()
    {
        // The list must hold at least two filters, or get(1) throws IndexOutOfBoundsException.
        List list = filters;
        GPUImageFilter firstPass = (GPUImageFilter)list.get(0);
        // glGetUniformLocation returns -1 when the program has no uniform of that name.
        int firstWidthOffset = GLES20.glGetUniformLocation(firstPass.getProgram(), "texelWidthOffset");
        int firstHeightOffset = GLES20.glGetUniformLocation(firstPass.getProgram(), "texelHeightOffset");
        // Step is widthScale / filterIndex; for example, filterIndex 720 gives 1/720, about
        // 0.00139.
        firstPass.setFloat(firstWidthOffset, widthScale / (float)filterIndex);
        firstPass.setFloat(firstHeightOffset, 0.0F);
        GPUImageFilter secondPass = (GPUImageFilter)list.get(1);
        int secondWidthOffset = GLES20.glGetUniformLocation(secondPass.getProgram(), "texelWidthOffset");
        int secondHeightOffset = GLES20.glGetUniformLocation(secondPass.getProgram(), "texelHeightOffset");
        secondPass.setFloat(secondWidthOffset, 0.0F);
        // Step is heightScale / filterCount; for example, filterCount 1280 gives about 0.00078.
        secondPass.setFloat(secondHeightOffset, heightScale / (float)filterCount);
    }
}
