/*
 * Implements the watch try-on applier by handing the work to a HandVtoApplierImpl set up for
 * PerfectEffect.WATCH. The anonymous delegate turns hand parameters into effect ids and calls back
 * into this class for its lifecycle and render hooks, so subclasses supply release, prepareEffects
 * and applyEffects. The public methods only swap a null ApplyCallback for NOP and forward to the
 * delegate. collectWatchSettings turns VtoSettings into watch HandParameters from SKU item mask
 * data and throws when none result.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode.FeatureType;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class WatchVtoApplierImpl extends WatchVtoApplier {

    /**
     * Holds the shared hand try-on logic; each public method below forwards to it.
     */
    public final HandVtoApplierImpl delegate;

    public WatchVtoApplierImpl(String tag, CompositeDisposable disposable, TryoutEvent.TryoutPage page) {
        this.delegate = new HandVtoApplierImpl(tag, disposable, PerfectEffect.WATCH, page) {
            @Override
            public final EffectId toEffectId(HandParameter m) {
                EffectId.Builder builder = new EffectId.Builder(PerfectEffect.WATCH);
                // orEmptyIfInvalid replaces an invalid product or SKU id with an empty one, and
                // the full parameter stays attached to the id.
                builder.productGuid = EffectId.orEmptyIfInvalid(m.productId);
                builder.skuGuid = EffectId.orEmptyIfInvalid(m.skuGuid);
                builder.parameter = m;
                return builder.build();
            }

            @Override
            public final void checkReady() {
                // The delegate's checkReady hook runs onCleared, which does nothing here unless a
                // subclass overrides it.
                WatchVtoApplierImpl.this.onCleared();
            }

            @Override
            public final void ensureInitialized() {
                // The delegate's ensureInitialized hook is routed to the subclass's release.
                WatchVtoApplierImpl.this.release();
            }

            @Override
            public final ListenableFuture createRenderFuture() {
                return WatchVtoApplierImpl.this.prepareEffects();
            }

            @Override
            public final ListenableFuture renderEffects(ArrayList parameters) {
                return WatchVtoApplierImpl.this.applyEffects(parameters);
            }

            @Override
            public final ArrayList toEffectParameters(List settings) {
                // Settings become parameters through collectWatchSettings, so its exception for no
                // valid watch setting reaches the delegate from here.
                return WatchVtoApplierImpl.collectWatchSettings(settings);
            }

            @Override
            public final List resolveEffects(List productIds, List effectIds) {
                // Always empty, whatever ids are passed, so the delegate resolves nothing through
                // this hook.
                return Collections.emptyList();
            }
        };
    }

    public static ArrayList<HandParameter> collectWatchSettings(
            List<VtoSetting> settings
    ) {
        ArrayList<HandParameter> effects = new ArrayList<>();

        for (VtoSetting setting : settings) {
            Sku matchedSku = ApplyEffectUtility.getSkuFromSetting(setting);
            // Settings whose SKU type parses to anything other than WATCH are skipped.
            if (SkuTemplateUtils.parseFeatureType(matchedSku.getType()) != FeatureType.WATCH) {
                continue;
            }

            String skuItemGuid = setting.skuGuid;
            // No sku item and the sku is a sku set
            if (TextUtils.isEmpty(skuItemGuid) && "SKU_SET_SKU_ID".equalsIgnoreCase(matchedSku.getSkuGuid())) {
                // Every parameter built for the set is added, and the loop moves on to the next
                // setting.
                List<HandParameter> itemParameters = ApplyEffectUtility.buildAccessoryEffects(
                        PerfectEffect.of(BeautyMode.WATCH, ItemSubType.NONE), setting.skuSetGuid);
                effects.addAll(itemParameters);
                continue;
            }

            Optional<SkuItemOnly> optionalSkuItem = SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), skuItemGuid);
            // A SKU item GUID with no row is skipped instead of failing the whole call.
            if (!optionalSkuItem.isPresent()) {
                continue;
            }

            SkuItemOnly skuItem = optionalSkuItem.get();

            // use maskGuid to create YMKPrimitiveData.Mask object
            String maskGuid = skuItem.getExtraData().patternGeneral.guid;
            // pattern may be null, in which case no mask entry overrides the distance ratio.
            ItemDescriptor.MaskEntry entry = skuItem.getExtraData().pattern != null ?
                    skuItem.getExtraData().pattern.patternMask : null;
            // Only the first mask for the GUID is used; an empty list throws
            // IndexOutOfBoundsException.
            YMKPrimitiveData.Mask mask = (YMKPrimitiveData.Mask) EffectTemplateHelper.getMasks(maskGuid).get(0);
            // The entry's ratio is used when present and non-empty; otherwise the mask's own value
            // applies.
            String objectDistanceRatio = (entry == null || entry.attr_object_distance_ratio.isEmpty()) ?
                    mask.getObjectDistanceRatio() : entry.attr_object_distance_ratio;

            // build the watch parameter from the mask
            HandParameter.HandBuilder sticker = new HandParameter.HandBuilder(PerfectEffect.WATCH, setting.productGuid, skuItemGuid);
            sticker.setObbPath(mask.getObbPath());
            // 0 is passed as parseFloat's fallback for the ratio text.
            sticker.objectDistanceRatio = TemplateUtils.parseFloat(objectDistanceRatio, .0f);
            sticker.isRigidBody = mask.isRigidBody;

            effects.add(new HandParameter(sticker));
            // The loop ends after the first usable SKU item, so at most one such parameter follows
            // any sku-set expansions added before it.
            break;
        }

        // Also thrown for an empty settings list, since nothing was added.
        if (effects.isEmpty()) {
            throw new IllegalStateException("No valid watch VtoSetting");
        }
        return effects;
    }

    public abstract void release();

    public abstract ListenableFuture prepareEffects();

    public abstract ListenableFuture applyEffects(ArrayList parameters);

    public void onCleared() {
    }

    @Override
    public final Cancelable apply(List vtoSettings, ApplyCallback callback) {
        // A null callback becomes ApplyCallback.NOP so the delegate always gets a callback object.
        if (callback == null) callback = ApplyCallback.NOP;
        return delegate.applyVtoSettings(vtoSettings, callback);
    }

    @Override
    public final void applyEffectIds(List effectIds, ApplyCallback callback) {
        if (callback == null) callback = ApplyCallback.NOP;
        delegate.applyEffects(effectIds, callback);
    }

    @Override
    public final void clearAllEffects(ApplyCallback callback) {
        if (callback == null) callback = ApplyCallback.NOP;
        // Clearing is done by asking the delegate to reapplyCurrent with the callback.
        delegate.reapplyCurrent(callback);
    }

    @Override
    public final void getEffectIds(EffectIdCallback callback) {
        // Unlike the apply methods, the callback is passed on as given, with no NOP substitution.
        delegate.fetchEffectIds(callback);
    }

    @Override
    public final void getProductIds(ProductIdCallback callback) {
        delegate.fetchProductIds(callback);
    }
}
