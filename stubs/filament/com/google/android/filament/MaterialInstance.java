// Stand-in for Filament's MaterialInstance: records each parameter set on it by name.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class MaterialInstance {
    public enum FloatElement { FLOAT, FLOAT2, FLOAT3, FLOAT4, MAT3, MAT4 }

    private final Material material;
    private final Map<String, Object> parameters = new HashMap<>();

    MaterialInstance(Material material) { this.material = material; }

    public Material getMaterial() { return material; }

    public Object getParameter(String name) { return parameters.get(name); }

    public void setParameter(String name, boolean x) { parameters.put(name, x); }
    public void setParameter(String name, float x) { parameters.put(name, x); }
    public void setParameter(String name, int x) { parameters.put(name, x); }
    public void setParameter(String name, float x, float y) { parameters.put(name, new float[] {x, y}); }
    public void setParameter(String name, float x, float y, float z) { parameters.put(name, new float[] {x, y, z}); }
    public void setParameter(String name, float x, float y, float z, float w) { parameters.put(name, new float[] {x, y, z, w}); }
    /**
     * This stub ignores type, offset and count and keeps a copy of all of v, while Filament reads
     * count elements from offset.
     */
    public void setParameter(String name, FloatElement type, float[] v, int offset, int count) { parameters.put(name, v.clone()); }
    public void setParameter(String name, Texture texture, TextureSampler sampler) { parameters.put(name, texture); }

    // Raster state, kept under the names of their setters.
    public void setDoubleSided(boolean doubleSided) { parameters.put("doubleSided", doubleSided); }
    public void setColorWrite(boolean enable) { parameters.put("colorWrite", enable); }
    public void setDepthWrite(boolean enable) { parameters.put("depthWrite", enable); }
    public void setDepthCulling(boolean enable) { parameters.put("depthCulling", enable); }
    public void setCullingMode(Material.CullingMode mode) { parameters.put("cullingMode", mode); }
}
