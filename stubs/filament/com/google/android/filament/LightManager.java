// Stand-in for Filament's LightManager: keeps each light's type, color, intensity, position and
// direction so they can be read back and changed.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class LightManager {
    public enum Type { SUN, DIRECTIONAL, POINT, FOCUSED_SPOT, SPOT }

    static final class Light {
        Type type;
        float[] color = {1, 1, 1};
        float intensity = 100000f;
        float[] position = {0, 0, 0};
        float[] direction = {0, -1, 0};
        float falloff = 1f;
        boolean castShadows;
    }

    private final Map<Integer, Light> lights = new HashMap<>();

    public boolean hasComponent(int entity) { return lights.containsKey(entity); }
    public int getInstance(int entity) { return lights.containsKey(entity) ? entity : 0; }
    public Type getType(int i) { return lights.get(i).type; }

    public void setColor(int i, float r, float g, float b) { lights.get(i).color = new float[] {r, g, b}; }
    public void setIntensity(int i, float intensity) { lights.get(i).intensity = intensity; }
    public float getIntensity(int i) { return lights.get(i).intensity; }
    public void setPosition(int i, float x, float y, float z) { lights.get(i).position = new float[] {x, y, z}; }
    public void setDirection(int i, float x, float y, float z) { lights.get(i).direction = new float[] {x, y, z}; }
    public void getDirection(int i, float[] out) { System.arraycopy(lights.get(i).direction, 0, out, 0, 3); }

    void destroy(int entity) { lights.remove(entity); }

    public static class Builder {
        private final Light light = new Light();

        public Builder(Type type) { light.type = type; }

        public Builder color(float r, float g, float b) { light.color = new float[] {r, g, b}; return this; }
        public Builder intensity(float intensity) { light.intensity = intensity; return this; }
        public Builder intensityCandela(float intensity) { light.intensity = intensity; return this; }
        public Builder intensity(float watts, float efficiency) { light.intensity = watts * 683f * efficiency; return this; }
        public Builder position(float x, float y, float z) { light.position = new float[] {x, y, z}; return this; }
        public Builder direction(float x, float y, float z) { light.direction = new float[] {x, y, z}; return this; }
        public Builder falloff(float radius) { light.falloff = radius; return this; }
        /**
         * Here the cone and sun settings are dropped, while Filament keeps them to shape spot
         * cones and the sun.
         */
        public Builder spotLightCone(float inner, float outer) { return this; }
        public Builder castShadows(boolean enable) { light.castShadows = enable; return this; }
        public Builder sunAngularRadius(float angularRadius) { return this; }
        public Builder sunHaloSize(float haloSize) { return this; }
        public Builder sunHaloFalloff(float haloFalloff) { return this; }

        public void build(Engine engine, int entity) { engine.getLightManager().lights.put(entity, light); }
    }
}
