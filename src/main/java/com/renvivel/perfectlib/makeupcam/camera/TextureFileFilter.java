/*
 * Filters a directory listing down to the file whose name matches the texture image named by a 3D
 * material.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.io.File;
import java.io.FilenameFilter;

public final class TextureFileFilter
implements FilenameFilter {
    public final CLShare3DRelatedClasses.LiveObject3DMaterialData materialData;

    public TextureFileFilter(CLShare3DRelatedClasses.LiveObject3DMaterialData liveObject3DMaterialData) {
        this.materialData = liveObject3DMaterialData;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.equalsIgnoreCase(this.materialData.texture_image);
    }
}
