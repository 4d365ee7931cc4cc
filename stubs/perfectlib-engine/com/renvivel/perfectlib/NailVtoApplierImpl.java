// Stand-in for the try-on SDK's nail applier base (NailVtoApplierImpl), which the tree does not
// hold. It keeps the applier state its helpers read (tags, task serial numbers, the current hand
// parameters) and hands every render to the target's hand engine through applyParameters; the
// nail look/tone/option resolution of the real SDK is not here, so those paths keep the current
// parameters and only re-render them.
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import android.util.Pair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.torletro.clgpuimage.hand.CLHandARFilter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NailVtoApplierImpl extends NailVtoApplier {
    public final String tag;
    public final String logTag;
    public final String TAG;
    public final CompositeDisposable taskDisposables;
    public final TryoutEvent.TryoutPage tryoutPage;
    public final Configuration.ImageSource imageSource = PerfectLib.config.imageSource;
    public final AtomicInteger downloadTaskSn = new AtomicInteger();
    public final AtomicInteger applyTaskSn = new AtomicInteger();
    public final Map<NailPosition, Integer> intensities = new EnumMap<>(NailPosition.class);
    public volatile CLHandARFilter.HandARParameters handArParameters;

    public NailVtoApplierImpl(String tag, CompositeDisposable taskDisposables, TryoutEvent.TryoutPage tryoutPage) {
        this.tag = tag;
        this.logTag = tag;
        this.TAG = tag;
        this.taskDisposables = taskDisposables;
        this.tryoutPage = tryoutPage;
    }

    public abstract ListenableFuture applyParameters(CLHandARFilter.HandARParameters handARParameters);

    public abstract void assertTargetNotReleased();

    /** Does nothing by default; only the photo applier overrides it. */
    public void validateTargetState() {
    }

    public final void checkDownloadTaskSN(int sn) {
        if (downloadTaskSn.get() != sn) {
            throw new CancellationException("[" + tag + "] download task " + sn + " is superseded");
        }
    }

    public final void checkTaskId(int taskId) {
        if (applyTaskSn.get() != taskId) {
            throw new CancellationException("[" + tag + "] apply task " + taskId + " is superseded");
        }
    }

    /** Effect ids of the current parameters; the stand-in engine parameters carry none. */
    public static List getEffectIds(boolean applyFilter, CLHandARFilter.HandARParameters parameters) {
        return ImmutableList.of();
    }

    /** first: all settings, second: the ones that name a shade id instead of a SKU guid. */
    public static Pair partitionVtoSettings(List settings, boolean mapShadeIds) {
        return new Pair<>(new ArrayList<>(settings), new ArrayList<>());
    }

    public final Bitmap applyAndRender(int position) {
        checkTaskId(position);
        assertTargetNotReleased();
        validateTargetState();
        return (Bitmap) MoreFutures.getUnchecked(applyParameters(handArParameters));
    }

    public final Bitmap applyEffects() {
        return applyAndRender(applyTaskSn.get());
    }

    public final Bitmap applyLook(int id, String lookGuid) {
        return applyAndRender(id);
    }

    public final Bitmap applyOptions(int id, ImmutableSet options) {
        return applyAndRender(id);
    }

    public final Bitmap applyTones(int id, ImmutableMap tones) {
        return applyAndRender(id);
    }

    public final Bitmap applyParameters(int id, ImmutableList parameters) {
        return applyAndRender(id);
    }

    public final Bitmap applyLookInternal(int position, String lookGuid, YMKPrimitiveData.Look look) {
        return applyAndRender(position);
    }

    public final Bitmap applyToLayer(int layerIndex, List effects) {
        return applyAndRender(layerIndex);
    }

    private Bitmap render(ApplyCallback callback) {
        final ApplyCallback cb = callback == null ? ApplyCallback.NOP : callback;
        try {
            final Bitmap bitmap = applyAndRender(applyTaskSn.incrementAndGet());
            cb.onSuccess(bitmap);
            return bitmap;
        } catch (Throwable t) {
            cb.onFailure(t);
            return null;
        }
    }

    @Override
    public final Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback callback) {
        final DownloadAndApplyCallback cb = callback == null ? DownloadAndApplyCallback.NOP : callback;
        try {
            cb.onSuccess(applyAndRender(applyTaskSn.incrementAndGet()));
        } catch (Throwable t) {
            cb.onFailure(t);
        }
        return DownloadTaskCancelable.NOP_CANCELABLE;
    }

    @Override
    public final Cancelable apply(List<VtoSetting> list, ApplyCallback applyCallback) {
        render(applyCallback);
        return DownloadTaskCancelable.NOP_CANCELABLE;
    }

    @Override
    public final void applyEffectIds(List<EffectId> list, boolean overwrite, ApplyCallback applyCallback) {
        render(applyCallback);
    }

    @Override
    public final void clearAllEffects(ApplyCallback applyCallback) {
        handArParameters = null;
        intensities.clear();
        render(applyCallback);
    }

    @Override
    public final void clearEffects(Set<NailPosition> set, ApplyCallback applyCallback) {
        for (NailPosition position : set) {
            intensities.remove(position);
        }
        render(applyCallback);
    }

    @Override
    public final void getEffectIds(EffectIdCallback effectIdCallback) {
        effectIdCallback.onSuccess(getEffectIds(false, handArParameters));
    }

    @Override
    public final void getIntensities(IntensitiesCallback intensitiesCallback) {
        intensitiesCallback.onSuccess(Collections.unmodifiableMap(new EnumMap<>(intensities)));
    }

    @Override
    public final void getProductIds(ProductIdCallback productIdCallback) {
        final List<ProductId> ids = new ArrayList<>();
        for (Object effectId : getEffectIds(true, handArParameters)) {
            ids.add(new ProductId((EffectId) effectId));
        }
        productIdCallback.onSuccess(ids);
    }

    @Override
    public final void setIntensities(Map<NailPosition, Integer> map, ApplyCallback applyCallback) {
        intensities.putAll(map);
        render(applyCallback);
    }
}
