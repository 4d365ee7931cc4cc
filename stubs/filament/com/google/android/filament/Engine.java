// Stand-in for Filament's Engine (com.google.android.filament): no GPU; it owns the component
// managers and tracks whether it was destroyed.
package com.google.android.filament;

public class Engine {
    private final TransformManager transformManager = new TransformManager();
    private final RenderableManager renderableManager = new RenderableManager();
    private final LightManager lightManager = new LightManager();
    private boolean valid = true;

    public static Engine create() { return new Engine(); }

    /** An engine sharing the given GL context; the stand-in has no GL and ignores it. */
    public static Engine create(Object sharedContext) { return new Engine(); }

    public Renderer createRenderer() { return new Renderer(); }
    public SwapChain createSwapChain(Object surface) { return new SwapChain(surface); }
    /**
     * These release nothing here, while Filament frees the native object behind each handle.
     */
    public void destroySwapChain(SwapChain swapChain) { }
    public void destroyMaterial(Material material) { }
    public void destroyMaterialInstance(MaterialInstance materialInstance) { }
    public void destroyIndirectLight(IndirectLight indirectLight) { }
    public void flushAndWait() { }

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
