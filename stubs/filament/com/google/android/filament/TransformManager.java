// Stand-in for Filament's TransformManager: keeps a 4x4 column-major transform per entity
// (identity until set); the instance of an entity is the entity id itself.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class TransformManager {
    private final Map<Integer, float[]> transforms = new HashMap<>();

    public boolean hasComponent(int entity) { return transforms.containsKey(entity); }

    /** Gives the entity a transform component (identity) and returns its instance. */
    public int create(int entity) { return getInstance(entity); }

    public int getInstance(int entity) {
        transforms.computeIfAbsent(entity, e -> new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        return entity;
    }

    public float[] getTransform(int instance, float[] out) {
        float[] t = transforms.get(getInstance(instance));
        float[] result = out != null && out.length >= 16 ? out : new float[16];
        System.arraycopy(t, 0, result, 0, 16);
        return result;
    }

    public void setTransform(int instance, float[] localTransform) {
        float[] t = new float[16];
        System.arraycopy(localTransform, 0, t, 0, 16);
        transforms.put(instance, t);
    }

    public void destroy(int entity) { transforms.remove(entity); parents.remove(entity); }

    private final Map<Integer, Integer> parents = new HashMap<>();

    public void setParent(int instance, int newParent) { parents.put(instance, newParent); }

    /** The instances whose parent is the given one, in no particular order. */
    public int[] getChildren(int instance, int[] out) {
        java.util.List<Integer> children = new java.util.ArrayList<>();
        for (Map.Entry<Integer, Integer> e : parents.entrySet()) {
            if (e.getValue() == instance) children.add(e.getKey());
        }
        int[] result = out != null && out.length >= children.size() ? out : new int[children.size()];
        for (int i = 0; i < children.size(); i++) result[i] = children.get(i);
        return result;
    }
}
