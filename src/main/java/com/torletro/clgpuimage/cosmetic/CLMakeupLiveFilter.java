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
