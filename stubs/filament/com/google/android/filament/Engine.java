// Stand-in for Filament's Engine (com.google.android.filament): no GPU; it owns the component
// managers and tracks whether it was destroyed.
package com.google.android.filament;

public class Engine {
    private final TransformManager transformManager = new TransformManager();
    private final RenderableManager renderableManager = new RenderableManager();
    private final LightManager lightManager = new LightManager();
    private boolean valid = true;

    public static Engine create() { return new Engine(); }

    public TransformManager getTransformManager() { return transformManager; }
    public RenderableManager getRenderableManager() { return renderableManager; }
    public LightManager getLightManager() { return lightManager; }
    public EntityManager getEntityManager() { return EntityManager.get(); }
    public boolean isValid() { return valid; }

    public Scene createScene() { return new Scene(); }
    public View createView() { return new View(); }
    public Camera createCamera(int entity) { return new Camera(entity); }

    public void destroyEntity(int entity) {
        transformManager.destroy(entity);
        renderableManager.destroy(entity);
        lightManager.destroy(entity);
    }

    public void destroy() { valid = false; }
}
