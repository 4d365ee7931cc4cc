// Stand-in for Filament's RenderableManager: records each renderable's geometry and material
// instances so callers can read them back; nothing is drawn.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class RenderableManager {
    public enum PrimitiveType { POINTS, LINES, LINE_STRIP, TRIANGLES, TRIANGLE_STRIP }

    private final Map<Integer, MaterialInstance[]> materials = new HashMap<>();

    public boolean hasComponent(int entity) { return materials.containsKey(entity); }

    /**
     * The entity is returned even when it has no renderable, while Filament returns 0 for such an
     * entity.
     */
    public int getInstance(int entity) { return entity; }

    public int getPrimitiveCount(int instance) {
        MaterialInstance[] m = materials.get(instance);
        return m == null ? 0 : m.length;
    }

    public MaterialInstance getMaterialInstanceAt(int instance, int primitiveIndex) {
        return materials.get(instance)[primitiveIndex];
    }

    public void setMaterialInstanceAt(int instance, int primitiveIndex, MaterialInstance materialInstance) {
        materials.get(instance)[primitiveIndex] = materialInstance;
    }

    public void setCastShadows(int instance, boolean enabled) { }
    public void setReceiveShadows(int instance, boolean enabled) { }

    void destroy(int entity) { materials.remove(entity); }

    public static class Builder {
        private final MaterialInstance[] primitives;

        public Builder(int count) { primitives = new MaterialInstance[count]; }

        public Builder boundingBox(Box aabb) { return this; }
        /**
         * Geometry, culling and shadow settings are dropped here, and only the material per
         * primitive is kept.
         */
        public Builder geometry(int index, PrimitiveType type, VertexBuffer vertices, IndexBuffer indices) { return this; }
        public Builder geometry(int index, PrimitiveType type, VertexBuffer vertices, IndexBuffer indices, int offset, int count) { return this; }
        public Builder material(int index, MaterialInstance material) { primitives[index] = material; return this; }
        public Builder culling(boolean enabled) { return this; }
        public Builder castShadows(boolean enabled) { return this; }
        public Builder receiveShadows(boolean enabled) { return this; }
        public Builder priority(int priority) { return this; }

        public void build(Engine engine, int entity) {
            engine.getRenderableManager().materials.put(entity, primitives.clone());
        }
    }
}
