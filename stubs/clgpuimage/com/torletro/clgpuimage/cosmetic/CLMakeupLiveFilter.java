// Stand-in for the try-on engine's live makeup filter, which the tree does not hold: it keeps the plug-in
// filters and render state its callers set; the drawing is the engine's native and shader work, not done here.
package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;
import com.torletro.clgpuimage.GPUImageFilter;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The live makeup filter: draws the camera frame and runs its plug-in filters, which are set,
 * initialised at the filter's output size and destroyed on the GL thread.
 */
public class CLMakeupLiveFilter extends GPUImageFilter {
    public ArrayList arrayPluginFilters;
    public List listPluginFilters;
    public List secondPluginFilters;
    public List thirdPluginFilters;
    public Collection collectionPluginFilters;
    public boolean flag;
    public float floatValue;

    public CLMakeupLiveFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    // The engine's live filter set-up (face count, eye points, sizes, texture scale factor); the GPU
    // work is done by the engine's native and shader parts, which this tree does not hold.
    public CLMakeupLiveFilter(boolean b0, int maxFaceCount, int i2, int i3, int i4, android.graphics.PointF[] eyePoints, int i6, int i7, int i8, int i9, int i10, int scaleFactor, boolean b12) {
        super();
    }

    public final void setArrayPluginFilters(ArrayList<CLMakeupLivePluginFilter> filters) {
        ArrayFilterInitTask task = new ArrayFilterInitTask();
        task.target = this;
        task.filters = filters;
        runOnDraw(task);
    }

    public final void setListPluginFilters(List<CLMakeupLivePluginFilter> filters) {
        ListFilterInitTask task = new ListFilterInitTask();
        task.target = this;
        task.filters = filters;
        runOnDraw(task);
    }

    public final void setSecondPluginFilters(List<CLMakeupLivePluginFilter> filters) {
        SecondFilterInitTask task = new SecondFilterInitTask();
        task.target = this;
        task.filters = filters;
        runOnDraw(task);
    }

    public final void setThirdPluginFilters(List<CLMakeupLivePluginFilter> filters) {
        ThirdFilterInitTask task = new ThirdFilterInitTask();
        task.target = this;
        task.filters = filters;
        runOnDraw(task);
    }

    public final void setCollectionPluginFilters(AbstractCollection<CLMakeupLivePluginFilter> filters) {
        CollectionFilterInitTask task = new CollectionFilterInitTask();
        task.target = this;
        task.filters = filters;
        runOnDraw(task);
    }

    public final void destroyListPluginFilters() {
        FilterDestroyTask task = new FilterDestroyTask();
        task.target = this;
        runOnDraw(task);
    }

    public final void destroySecondPluginFilters() {
        SecondFilterDestroyTask task = new SecondFilterDestroyTask();
        task.target = this;
        runOnDraw(task);
    }

    public final void setFlag(boolean flag) {
        SetFlagTask task = new SetFlagTask();
        task.target = this;
        task.flag = flag;
        runOnDraw(task);
    }

    public final void setFloatValue(float value) {
        SetFloatValueTask task = new SetFloatValueTask();
        task.target = this;
        task.value = value;
        runOnDraw(task);
    }

    // Render state that the camera, photo and sticker code set on the live filter. The GPU work
    // itself is done by the engine's native and shader parts, which this tree does not hold.
    public boolean smoothEnabled;
    public com.torletro.clgpuimage.IBeautyFilter2.FilterType smoothFilterType;
    public final Object faceDistortionLock = new Object();
    public boolean faceDistortionReady;
    public java.nio.ByteBuffer sceneDistortionFirstBuffer;
    public java.nio.ByteBuffer sceneDistortionSecondBuffer;
    public final java.nio.ByteBuffer[] faceDistortionFirstBuffers = new java.nio.ByteBuffer[MAX_FACES];
    public final java.nio.ByteBuffer[] faceDistortionSecondBuffers = new java.nio.ByteBuffer[MAX_FACES];
    public int distortionMapWidth;
    public int distortionMapHeight;
    public boolean sceneDistortionUpdated;
    public final boolean[] faceDistortionModelSet = new boolean[MAX_FACES];
    public final boolean[] faceDistortionUpdated = new boolean[MAX_FACES];
    public final CLMakeupLiveFaceDistortionFilter[] faceDistortionFilters = {
            new CLMakeupLiveFaceDistortionFilter(), new CLMakeupLiveFaceDistortionFilter(), new CLMakeupLiveFaceDistortionFilter()};
    public final CLMakeupLiveCubeEyewearFilter[] cubeEyewearFilters = {
            new CLMakeupLiveCubeEyewearFilter(), new CLMakeupLiveCubeEyewearFilter(), new CLMakeupLiveCubeEyewearFilter()};
    public boolean hasFrameSticker;
    public float comparisonRatio;
    public boolean comparisonEnabled;
    public float eyewearFrameWidth;
    public final java.util.EnumSet<MakeupLiveFeatures> enabledFeatures = java.util.EnumSet.noneOf(MakeupLiveFeatures.class);
    public List preFilters = java.util.Collections.emptyList();
    public List postFilters = java.util.Collections.emptyList();
    public List outputFilters = java.util.Collections.emptyList();
    public List overlayFilters = java.util.Collections.emptyList();
    public List frontPlugins = java.util.Collections.emptyList();
    public List backPlugins = java.util.Collections.emptyList();
    public static final int MAX_FACES = 3;

    public enum MakeupLiveFeatures {
        SMOOTH,
        SMOOTH_V2,
        FACE_DISTORTION,
        STICKER
    }

    public final void enableFeature(MakeupLiveFeatures feature, boolean enabled) {
        if (enabled) {
            enabledFeatures.add(feature);
        } else {
            enabledFeatures.remove(feature);
        }
    }

    public final void prepareFaceDistortion(int face) {
        faceDistortionModelSet[face] = false;
        faceDistortionUpdated[face] = false;
    }

    public final void setPreFilters(List filters) { this.preFilters = filters; }

    public final void setPostFilters(List filters) { this.postFilters = filters; }

    public final void setOutputFilters(List filters) { this.outputFilters = filters; }

    public final void setOverlayFilters(List filters) { this.overlayFilters = filters; }

    public final void setFrontPlugins(List filters) { this.frontPlugins = filters; }

    public final void setBackPlugins(List filters) { this.backPlugins = filters; }

    public final void clearFrontPlugins() { this.frontPlugins = java.util.Collections.emptyList(); }

    public final void clearBackPlugins() { this.backPlugins = java.util.Collections.emptyList(); }

    public final void setComparisonPosition(float position) { this.comparisonRatio = 1f - position; }

    public final void enableComparison(boolean enabled) { this.comparisonEnabled = enabled; }

    public final void setEyewearFrameWidth(float width) { this.eyewearFrameWidth = width; }

    public final void setLiplinerOnTop(int face, boolean onTop) { }

    public int frameRotation;

    public final void setFrameRotation(int rotation) { this.frameRotation = rotation; }

    // Hands one frame's per-face makeup metadata to the engine's renderers, which this tree does
    // not hold; nothing is drawn from it here.
    public final void setMakeupMetadata(Object[] m0, Object[] m1, Object[] m2, Object[] m3, Object[] m4, Object[] m5, Object[] m6, Object[] m7, Object[] m8, Object[] m9, Object[] m10, Object[] m11, Object[] m12, Object[] m13, Object[] m14, Object[] m15, Object[] m16, Object[] m17, Object[] m18, Object[] m19, Object[] m20, Object[] m21, Object[] m22, Object[] m23, Object[] m24, Object[] m25, Object[] m26, boolean[] faceValid, boolean[] faceTracked) { }

    public final void setFrameStickerImage(java.nio.ByteBuffer frame, int width, int height, int frameCount) {
        this.hasFrameSticker = frame != null;
    }

    // Drops the sticker images of the previous template before a new one is set.
    public final void resetStickers() {
        this.hasFrameSticker = false;
    }

    public final void setEventStickerImage(java.nio.ByteBuffer frame, int width, int height, int frameCount, int decoderIndex) { }

    public static class LiveFrameInformation {
        public int rotation;
        public float[] feature_points;
    }

    public static class LiveFaceRegionOccludeMetadata {
        public boolean is_valid;
        public byte[] p_buffer;
        public int width;
        public int height;
        public float mask_roi_normalized_left;
        public float mask_roi_normalized_right;
        public float mask_roi_normalized_top;
        public float mask_roi_normalized_bottom;

        public void Copy(LiveFaceRegionOccludeMetadata other) {
            this.is_valid = other.is_valid;
            this.p_buffer = other.p_buffer == null ? null : other.p_buffer.clone();
            this.width = other.width;
            this.height = other.height;
            this.mask_roi_normalized_left = other.mask_roi_normalized_left;
            this.mask_roi_normalized_right = other.mask_roi_normalized_right;
            this.mask_roi_normalized_top = other.mask_roi_normalized_top;
            this.mask_roi_normalized_bottom = other.mask_roi_normalized_bottom;
        }
    }

    /** The frame's colour and luma range, which the filters map their colours into. */
    public static final class LiveDynamicRangeMetadata {
        public final float[] min_rgb = new float[3];
        public final float[] max_rgb = {1.0f, 1.0f, 1.0f};
        public float min_luma;
        public float max_luma = 1.0f;

        public void Copy(LiveDynamicRangeMetadata other) {
            System.arraycopy(other.min_rgb, 0, min_rgb, 0, 3);
            System.arraycopy(other.max_rgb, 0, max_rgb, 0, 3);
            min_luma = other.min_luma;
            max_luma = other.max_luma;
        }
    }
}
