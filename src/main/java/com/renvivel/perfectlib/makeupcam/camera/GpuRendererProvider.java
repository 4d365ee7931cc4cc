package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.GPUImageRenderer;

/**
 * Provides a GPU image renderer.
 */
public interface GpuRendererProvider {

    /**
     * Gets GPUImage renderer instance.
     * @return instance of {@link GPUImageRenderer} class.
     */
    GPUImageRenderer getGPUImageRender();
}
