// Stand-in for Filament's Scene: the set of entities it holds, its indirect light and skybox.
package com.google.android.filament;

import java.util.LinkedHashSet;
import java.util.Set;

public class Scene {
    private final Set<Integer> entities = new LinkedHashSet<>();
    private IndirectLight indirectLight;
    /**
     * The skybox is held as any Object, where Filament's setSkybox takes a Skybox.
     */
    private Object skybox;

    public void addEntity(int entity) { entities.add(entity); }
    public void addEntities(int[] list) { for (int e : list) entities.add(e); }
    public void removeEntity(int entity) { entities.remove(entity); }
    public void removeEntities(int[] list) { for (int e : list) entities.remove(e); }
    public boolean hasEntity(int entity) { return entities.contains(entity); }
    public int getEntityCount() { return entities.size(); }

    public IndirectLight getIndirectLight() { return indirectLight; }
    public void setIndirectLight(IndirectLight light) { this.indirectLight = light; }
    public Object getSkybox() { return skybox; }
    public void setSkybox(Object skybox) { this.skybox = skybox; }
}
