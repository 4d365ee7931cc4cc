/*
 * Base camera that owns the renderer and the makeup filter and builds a LiveMakeupCtrl from them,
 * taking its ApplyEffectCtrl from that controller. Each configuration request becomes a
 * ConfigureTask wrapped in a ListenableFutureTask and handed to the subclass's post, so the
 * subclass decides which thread applies it. The returned future completes only when that posted
 * task runs.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.GPUImageFilter;
import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.renvivel.perfectlib.AccessoryCamWrapper;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.core.BaseVenus;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;

public abstract class MakeupCam implements GpuRendererProvider {
    public final LiveMakeupCtrl liveMakeupCtrl;
    public final ApplyEffectCtrl applyEffectCtrl;
    public final GPUImageRenderer renderer;
    public final CLMakeupLiveFilter filter;

    public MakeupCam(
            BaseVenus venus,
            GPUImageRenderer renderer,
            CLMakeupLiveFilter filter,
            ApplyEffectParams applyEffectParams,
            boolean requiredSkinSmooth,
            AccessoryCamWrapper accessoryCamWrapper) {
        this.renderer = renderer;
        this.filter = filter;
        // This is passed before any subclass constructor body has run.
        this.liveMakeupCtrl = new LiveMakeupCtrl(this, venus, filter, applyEffectParams, requiredSkinSmooth, accessoryCamWrapper);
        // This must follow the line above, because the ApplyEffectCtrl comes from the controller
        // just built.
        this.applyEffectCtrl = liveMakeupCtrl.applyEffectCtrl;
    }

    /**
     * The future handed in completes only if the runnable is actually run. A task that post never
     * executes leaves its caller's future pending.
     */
    public abstract void post(Runnable task);

    /**
     * ListenableFutureTask is a Runnable, so it can be posted directly. An exception from the
     * callable is stored in the future instead of being thrown on the posting thread.
     */
    public final ListenableFutureTask submitConfiguration(ApplyEffectCtrl.Configuration configuration) {
        Callable callable = createCallable(configuration);
        ListenableFutureTask futureTask = ListenableFutureTask.create(callable);
        post(futureTask);
        return futureTask;
    }

    /**
     * submitConfiguration builds its work through this method, so a subclass can override it to
     * change what a configuration does.
     */
    public Callable createCallable(ApplyEffectCtrl.Configuration configuration) {
        return new ConfigureTask(configuration);
    }

    /**
     * applyConfiguration and configure both forward to submitConfiguration unchanged.
     */
    public final ListenableFutureTask applyConfiguration(ApplyEffectCtrl.Configuration configuration) {
        return submitConfiguration(configuration);
    }

    public final ListenableFutureTask configure(ApplyEffectCtrl.Configuration configuration) {
        return submitConfiguration(configuration);
    }

    public ApplyEffectCtrl getApplyEffectCtrl() {
        return applyEffectCtrl;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    @Override
    public GPUImageRenderer getGPUImageRender() {
        return renderer;
    }

    public LiveMakeupCtrl getLiveMakeupCtrl() {
        return liveMakeupCtrl;
    }
}
