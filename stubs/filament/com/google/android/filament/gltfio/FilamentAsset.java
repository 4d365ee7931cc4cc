// Stand-in for Filament gltfio's FilamentAsset: the entities of a loaded glTF model, found by name.
package com.google.android.filament.gltfio;

import java.util.LinkedHashMap;
import java.util.Map;

public class FilamentAsset {
    private final int root;
    private final Map<String, Integer> named = new LinkedHashMap<>();

    public FilamentAsset(int root) { this.root = root; }

    public int getRoot() { return root; }

    public int[] getEntities() {
        int[] out = new int[named.size()];
        int i = 0;
        for (int e : named.values()) out[i++] = e;
        return out;
    }

    /** Adds a named entity of the model. */
    public void putEntity(String name, int entity) { named.put(name, entity); }

    /** The first entity with that name, or 0 when the model has none. */
    public int getFirstEntityByName(String name) {
        Integer e = named.get(name);
        return e == null ? 0 : e;
    }

    public int[] popRenderables(int[] entities) { return new int[0]; }

    public void releaseSourceData() { }
}
