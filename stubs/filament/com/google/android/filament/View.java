// Stand-in for Filament's View: holds the scene, camera, viewport and post-processing options.
package com.google.android.filament;

public class View {
    public enum AntiAliasing { NONE, FXAA }
    public enum BlendMode { OPAQUE, TRANSLUCENT }

    public static class BloomOptions {
        public boolean enabled = false;
        public boolean threshold = true;
        public float highlight = 1000f;
        public float haloThreshold = 0f;
        public float haloRadius = 0f;
        public float strength = 0.1f;
        public float haloWidth = 0f;
    }

    public static class MultiSampleAntiAliasingOptions {
        public boolean enabled = false;
        public int sampleCount = 4;
        public boolean customResolve = false;
    }

    private Scene scene;
    private Camera camera;
    private Viewport viewport = new Viewport(0, 0, 0, 0);
    private AntiAliasing antiAliasing = AntiAliasing.FXAA;
    private ColorGrading colorGrading;
    private BloomOptions bloomOptions = new BloomOptions();
    private MultiSampleAntiAliasingOptions multiSampleAntiAliasingOptions = new MultiSampleAntiAliasingOptions();
    private BlendMode blendMode = BlendMode.OPAQUE;

    public Scene getScene() { return scene; }
    public void setScene(Scene scene) { this.scene = scene; }
    public Camera getCamera() { return camera; }
    public void setCamera(Camera camera) { this.camera = camera; }
    public Viewport getViewport() { return viewport; }
    public void setViewport(Viewport viewport) { this.viewport = viewport; }
    public AntiAliasing getAntiAliasing() { return antiAliasing; }
    public void setAntiAliasing(AntiAliasing antiAliasing) { this.antiAliasing = antiAliasing; }
    public ColorGrading getColorGrading() { return colorGrading; }
    public void setColorGrading(ColorGrading colorGrading) { this.colorGrading = colorGrading; }
    public BloomOptions getBloomOptions() { return bloomOptions; }
    public void setBloomOptions(BloomOptions options) { this.bloomOptions = options; }
    public MultiSampleAntiAliasingOptions getMultiSampleAntiAliasingOptions() { return multiSampleAntiAliasingOptions; }
    public void setMultiSampleAntiAliasingOptions(MultiSampleAntiAliasingOptions options) { this.multiSampleAntiAliasingOptions = options; }
    public BlendMode getBlendMode() { return blendMode; }
    public void setBlendMode(BlendMode blendMode) { this.blendMode = blendMode; }
}
