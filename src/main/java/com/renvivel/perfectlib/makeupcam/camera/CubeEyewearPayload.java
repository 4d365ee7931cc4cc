/*
 * Pairs a map of named texture bitmaps with the native eyewear description for the cube eyewear
 * filter. validate() requires a non-empty map and non-null eyewear info.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveCubeEyewearFilter;

import java.util.Map;

public final class CubeEyewearPayload implements com.renvivel.perfectlib.makeupcam.camera.PayloadValidator
{
    public final Map textures;
    public final CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearInfo eyewearInfo;
    
    public CubeEyewearPayload(Map<String, Bitmap> textures, CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearInfo eyewearInfo)
    {
        // Both values are kept by reference, so the bitmaps stay owned by whoever supplied the
        // map.
        this.textures = textures;
        this.eyewearInfo = eyewearInfo;
    }
    
    @Override
    public final void validate()
    {
        // A null map and an empty map both fail here; the bitmaps inside the map are not checked.
        if (textures == null || textures.isEmpty())
            throw new IllegalArgumentException("textureList is empty");

        if (eyewearInfo == null)
            throw new IllegalArgumentException("eyewearInfo is null");
    }
}
