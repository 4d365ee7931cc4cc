/*
 * Bundles many small RxJava callbacks into one object whose integer kind, set at construction,
 * picks which body the one-argument apply runs. Those bodies parse custom-feature server responses
 * into preference writes, turn VtoSetting or EffectId values into deferred product lookups or
 * effect ids, merge configuration lists, flatten shade finder products into SKU Lab entries, and
 * build tag groups. test and accept ignore kind and behave the same for every instance. The
 * two-argument apply hands back its first argument, onIndexSwitched returns null and onTaken does
 * nothing.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.NoSelraTiaProductException;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.ColorLab32f;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGroup;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.ConditionalInfo;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.WcldTable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute.FaceAttributeResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup.MakeupResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia.SelraTiaSettingsResponse;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.base.Optional;
import com.google.common.collect.Collections2;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * One instance serves as whichever callback interface the caller needs, so the kind passed in must
 * match the input type the chosen apply branch casts to; a mismatch surfaces as a
 * ClassCastException at call time.
 */
public final class IndexSwitchFactory implements Predicate, BiConsumer, Function, MakeupCam.OnPictureTakenListener, BiFunction, PhotoMakeup.On4SplitScreenIndexSwitchListener {
    /**
     * Chooses the apply branch; any value without its own case, such as 0, 1, 4, 12, 18 or
     * anything above 28, falls to the default tag group branch.
     */
    public final int kind;

    public IndexSwitchFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The analyzer argument is not stored; this constructor only fixes kind at 2, the face
     * attribute response branch.
     */
    public IndexSwitchFactory(FaceAttributeAnalyzer faceAttributeAnalyzer) {
        this.kind = 2;
    }

    @Override
    public final boolean test(Object obj) {
        // TextUtils.isEmpty is true for both null and "", so templates with either kind of missing
        // guid are filtered out.
        return !TextUtils.isEmpty(((ContentPreloader.FunStickerMetadata.Template) obj).guid);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Collects look versions keyed by guid; because HashMap.put overwrites, when two versions
        // share a guid the one seen last wins.
        HashMap map = (HashMap) obj;
        final ContentPreloader.LookVersions.LookVersion vArtist_Ver2 = (ContentPreloader.LookVersions.LookVersion) obj2;

        map.put(vArtist_Ver2.guid, vArtist_Ver2.makeupVer);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2: {
                RequestTask.Response response = (RequestTask.Response) obj;
                int initialValue = FaceAttributeAnalyzer.INIT_TOKEN;
                FaceAttributeResponse faceAttributeResponse = (FaceAttributeResponse) response.getResult();
                // Both requireNonNull checks throw NullPointerException with their message,
                // failing the stream before any preference is written.
                Objects.requireNonNull(faceAttributeResponse, "No response from server.");
                FaceAttributeResponse.FaceAttributeResult result = faceAttributeResponse.result;
                Objects.requireNonNull(result, "No result in response.");
                FaceAttributeResponse.CustomFeatureSettings customFeatureSettings = result.customFeature;
                // With no custom feature in the result, a default settings object is returned and
                // the stored preferences are left as they were.
                if (customFeatureSettings == null) {
                    customFeatureSettings = new FaceAttributeResponse.CustomFeatureSettings();
                } else {
                    // The stored flag is true only when brand equals "LV" exactly;
                    // TextUtils.equals makes a null brand give false rather than throw.
                    FaceAttributeAnalyzer.Preferences.store.edit().putString("CUSTOM_FEATURE_BRAND", customFeatureSettings.brand).putBoolean("CUSTOM_FEATURE_FACE_ATTRIBUTE_LV", TextUtils.equals(
                            customFeatureSettings.brand,
                            "LV"
                    )).commit();
                    com.renvivel.common.utility.Log.println(3, "FaceAttributeAnalyzer", new StringBuilder("[queryCustomFeatures] queried custom feature=").append(customFeatureSettings.brand).toString());
                }
                return customFeatureSettings;
            }
            case 3: {
                final MakeupResponse makeupResponse = (MakeupResponse) ((RequestTask.Response) obj).getResult();
                Objects.requireNonNull(makeupResponse, "No response from server.");
                final MakeupResponse.MakeupResult mr = makeupResponse.result;
                Objects.requireNonNull(mr, "No result in response.");

                MakeupResponse.MakeupCustomFeatureSettings cfSettings = mr.customFeature;
                // Same flow as kind 2, but the three flags are copied straight from the response
                // fields instead of being derived from brand.
                if (cfSettings == null) {
                    cfSettings = new MakeupResponse.MakeupCustomFeatureSettings();
                } else {
                    MakeupCam.Preferences.settings.edit().putString("CUSTOM_FEATURE_BRAND", cfSettings.brand).putBoolean("CUSTOM_FEATURE_BAD_LIGHTING_LV", cfSettings.badLightingLV).
                            putBoolean("CUSTOM_FEATURE_SKINSMOOTH_LV", cfSettings.skinsmoothLV).
                            putBoolean("CUSTOM_FEATURE_LOOK_COMPARISON_LV", cfSettings.lookComparisonLV).commit();
                    com.renvivel.common.utility.Log.println(3, "MakeupCam", new StringBuilder("[queryCustomFeatures] queried custom feature=").append(cfSettings.brand).toString());
                }
                return cfSettings;
            }
            case 5: {
                Pair pair = (Pair) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Expects a Pair of VtoSetting and Sku, the shape kind 14 produces.
                return MakeupCamInternal.createEffectId((VtoSetting) pair.first, (Sku) pair.second);
            }
            case 6: {
                Pair pair = (Pair) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                VtoSetting first = (VtoSetting) pair.first;
                // The effect type is always EARRINGS with no sub type, whatever the setting holds;
                // only the setting half of the pair is read.
                PerfectEffect effect = PerfectEffect.of(BeautyMode.EARRINGS, ItemSubType.NONE);
                EffectId.Builder builder = new EffectId.Builder(effect);
                // Each guid passes through orEmptyIfInvalid before reaching the builder, while
                // parameter is copied without that check.
                builder.productGuid = EffectId.orEmptyIfInvalid(first.productGuid);
                builder.skuGuid = EffectId.orEmptyIfInvalid(first.skuGuid);
                builder.subSubItemGuid = EffectId.orEmptyIfInvalid(first.paletteGuid);
                builder.subItemGuid = EffectId.orEmptyIfInvalid(first.patternGuid);
                builder.parameter = first.parameter;
                return builder.build();
            }
            case 7: {
                Pair pair = (Pair) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                VtoSetting first = (VtoSetting) pair.first;
                // Builds the same EARRINGS effect id as kind 6 from the setting half of the pair.
                PerfectEffect effect = PerfectEffect.of(BeautyMode.EARRINGS, ItemSubType.NONE);
                EffectId.Builder builder = new EffectId.Builder(effect);
                builder.productGuid = EffectId.orEmptyIfInvalid(first.productGuid);
                builder.skuGuid = EffectId.orEmptyIfInvalid(first.skuGuid);
                builder.subSubItemGuid = EffectId.orEmptyIfInvalid(first.paletteGuid);
                builder.subItemGuid = EffectId.orEmptyIfInvalid(first.patternGuid);
                builder.parameter = first.parameter;
                return builder.build();
            }
            case 8: {
                VtoSetting setting = (VtoSetting) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                Single single;
                // A valid SKU set guid skips the lookup and the setting is emitted unchanged.
                if (SkuSetUnit.isValidSkuValue(setting.skuSetGuid)) {
                    single = Single.just(setting);
                } else {
                    String productGuid = setting.productGuid;
                    boolean empty = TextUtils.isEmpty(productGuid);
                    String skuGuid = setting.skuGuid;
                    // Picks the lookup from which guids are present: productGuid empty gives
                    // ProductMappingLookup on skuGuid with 0; productGuid set but skuGuid empty
                    // gives ProductMappingLookup on productGuid with 1; both set gives
                    // SkuInfoLoadCallable with 3. For example productGuid "p" and skuGuid "" takes
                    // the middle path.
                    Callable callable = empty ? new ProductMappingLookup(skuGuid, true, 0)
                            : TextUtils.isEmpty(skuGuid) ? new ProductMappingLookup(productGuid, true, 1) : new SkuInfoLoadCallable(productGuid, skuGuid, true, 3);
                    // SingleFromCallable runs the callable only when the Single is subscribed, so
                    // building it here does no lookup work yet.
                    SingleFromCallable fromCallable = new SingleFromCallable<>(callable);
                    VtoSettingMapper3 lambda = new VtoSettingMapper3(setting, 0);
                    single = new SingleMap<>(fromCallable, lambda);
                }
                return single;
            }
            case 9: {
                MakeupCamInternal.ConfigureData.EventData data = (MakeupCamInternal.ConfigureData.EventData) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Extracts just the beauty mode from the configure event.
                return data.beautyMode;
            }
            case 10: {
                EffectId id = (EffectId) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                Single single;
                // Skin and teeth modes need no product lookup, so their ids pass through
                // unchanged.
                if (ApplyEffectUtility.skinAndTeethModes.contains(id.type.beautyMode)) {
                    single = Single.just(id);
                } else {
                    String productGuid = id.productGuid;
                    boolean empty = TextUtils.isEmpty(productGuid);
                    String skuGuid = id.skuGuid;
                    // Same guid-based choice of lookup as kind 8, applied to the effect id's
                    // product and SKU guids.
                    Callable callable = empty ? new ProductMappingLookup(skuGuid, true, 0)
                            : TextUtils.isEmpty(skuGuid) ? new ProductMappingLookup(productGuid, true, 1) : new SkuInfoLoadCallable(productGuid, skuGuid, true, 3);
                    SingleFromCallable fromCallable = new SingleFromCallable<>(callable);
                    // The mapper variant 0 here, 2 in kind 19 and 1 in kind 23 is the only
                    // difference between those three branches.
                    EffectIdBuilderFunction lambda = new EffectIdBuilderFunction(id, 0);
                    single = new SingleMap<>(fromCallable, lambda);
                }
                return single;
            }
            case 11: {
                List list = (List) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Guava's transform returns a view, so MakeupFunction(7) is applied to each
                // element as the wrapper reads it, not once up front.
                Collection collection = Collections2.transform(list, new MakeupFunction(7));
                return new ApplyEffectCtrl.ConfigurationWrapper(collection);
            }
            case 13: {
                VtoSetting setting = (VtoSetting) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Emits whether the setting carries a valid SKU set guid, the same test kind 8
                // uses to skip its lookup.
                return SkuSetUnit.isValidSkuValue(setting.skuSetGuid);
            }
            case 14: {
                final VtoSetting sett = (VtoSetting) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Pairs the setting with its resolved Sku in the shape kinds 5 and 15 read.
                Sku sku = ApplyEffectUtility.getSkuFromSetting(sett);
                return new Pair<>(sett, sku);
            }
            case 15: {
                Pair pair = (Pair) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Derives the beauty mode from the SKU's type name in the pair's second slot.
                return SkuTemplateUtils.beautyModeFromFeatureName(((Sku) pair.second).getType());
            }
            case 16: {
                EffectId id = (EffectId) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                return id.type.beautyMode;
            }
            case 17: {
                List list = (List) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                ApplyEffectCtrl.Configuration configuration;
                // One configuration is returned as it is and two or more are wrapped together; an
                // empty list fails both size checks and throws IllegalArgumentException.
                if (list.size() == 1) {
                    configuration = (ApplyEffectCtrl.Configuration) list.get(0);
                } else {
                    if (list.size() <= 1) {
                        throw new IllegalArgumentException("No configuration can be applied.");
                    }
                    configuration = new ApplyEffectCtrl.ConfigurationWrapper(list);
                }
                return configuration;
            }
            case 19: {
                EffectId id = (EffectId) obj;
                int initialValue = PhotoMakeupInternal.ZERO;
                Single single;
                if (ApplyEffectUtility.skinAndTeethModes.contains(id.type.beautyMode)) {
                    single = Single.just(id);
                } else {
                    String productGuid = id.productGuid;
                    boolean empty = TextUtils.isEmpty(productGuid);
                    String skuGuid = id.skuGuid;
                    // Same lookup selection as kind 10, finishing with EffectIdBuilderFunction
                    // variant 2.
                    Callable callable = empty ? new ProductMappingLookup(skuGuid, true, 0)
                            : TextUtils.isEmpty(skuGuid) ? new ProductMappingLookup(productGuid, true, 1) : new SkuInfoLoadCallable(productGuid, skuGuid, true, 3);
                    SingleFromCallable fromCallable = new SingleFromCallable<>(callable);
                    EffectIdBuilderFunction lambda = new EffectIdBuilderFunction(id, 2);
                    single = new SingleMap<>(fromCallable, lambda);
                }
                return single;
            }
            case 20: {
                List list = (List) obj;
                int initialValue = PhotoMakeupInternal.ZERO;
                // Same as kind 11 but each element goes through MakeupFunction(10).
                Collection collection = Collections2.transform(list, new MakeupFunction(10));
                return new ApplyEffectCtrl.ConfigurationWrapper(collection);
            }
            case 21: {
                VtoSetting setting = (VtoSetting) obj;
                int initialValue = PhotoMakeupInternal.ZERO;
                Single single;
                if (SkuSetUnit.isValidSkuValue(setting.skuSetGuid)) {
                    single = Single.just(setting);
                } else {
                    String productGuid = setting.productGuid;
                    boolean empty = TextUtils.isEmpty(productGuid);
                    String skuGuid = setting.skuGuid;
                    Callable callable = empty ? new ProductMappingLookup(skuGuid, true, 0)
                            : TextUtils.isEmpty(skuGuid) ? new ProductMappingLookup(productGuid, true, 1) : new SkuInfoLoadCallable(productGuid, skuGuid, true, 3);
                    SingleFromCallable fromCallable = new SingleFromCallable<>(callable);
                    // Same flow as kind 8, finishing with VtoSettingMapper3 variant 1.
                    VtoSettingMapper3 lambda = new VtoSettingMapper3(setting, 1);
                    single = new SingleMap<>(fromCallable, lambda);
                }
                return single;
            }
            case 22: {
                VtoSetting setting = (VtoSetting) obj;
                int initialValue = PhotoMakeupInternal.ZERO;
                // Same SKU set guid test as kind 13.
                return SkuSetUnit.isValidSkuValue(setting.skuSetGuid);
            }
            case 23: {
                EffectId id = (EffectId) obj;
                int initialValue = PhotoMakeupInternal.ZERO;
                Single single;
                if (ApplyEffectUtility.skinAndTeethModes.contains(id.type.beautyMode)) {
                    single = Single.just(id);
                } else {
                    String productGuid = id.productGuid;
                    boolean empty = TextUtils.isEmpty(productGuid);
                    String skuGuid = id.skuGuid;
                    Callable callable = empty ? new ProductMappingLookup(skuGuid, true, 0)
                            : TextUtils.isEmpty(skuGuid) ? new ProductMappingLookup(productGuid, true, 1) : new SkuInfoLoadCallable(productGuid, skuGuid, true, 3);
                    SingleFromCallable fromCallable = new SingleFromCallable<>(callable);
                    // Same lookup selection as kind 10, finishing with EffectIdBuilderFunction
                    // variant 1.
                    EffectIdBuilderFunction lambda = new EffectIdBuilderFunction(id, 1);
                    single = new SingleMap<>(fromCallable, lambda);
                }
                return single;
            }
            case 24: {
                RequestTask.Response response = (RequestTask.Response) obj;
                boolean initialized = SelraTia.lvEnabled;
                SelraTiaSettingsResponse settingsResponse = (SelraTiaSettingsResponse) response.getResult();
                Objects.requireNonNull(settingsResponse, "No response from server.");
                SelraTiaSettingsResponse.SelraTiaSettingsResult result = settingsResponse.result;
                Objects.requireNonNull(result, "No result in response.");
                SelraTiaSettingsResponse.SelraTiaCustomFeature customFeature = result.customFeature;
                // Mirrors kind 2: a missing custom feature yields a default object with no
                // preference write, otherwise brand and its "LV" comparison are committed.
                if (customFeature == null) {
                    customFeature = new SelraTiaSettingsResponse.SelraTiaCustomFeature();
                } else {
                    SelraTia.Preferences.sharedPreferences.edit().putString("CUSTOM_FEATURE_BRAND", customFeature.brand)
                            .putBoolean("CUSTOM_FEATURE_SHADE_FINDER_LV",
                            TextUtils.equals(customFeature.brand, "LV")).commit();
                    com.renvivel.common.utility.Log.println(3, "SelraTia", new StringBuilder("[queryCustomFeatures] queried custom feature=").append(customFeature.brand).toString());
                }
                return customFeature;
            }
            case 25: {
                // Flattens the products into SKU entries that carry shade finder Lab data.
                List list = (List) obj;
                Log.println(3, "SelraTiaRecommendationHandler",
                        "[flattenSkuItems] Flatten all items. productInfos#size()=" + list.size());
                // An empty product list fails at once with NoSelraTiaProductException, so
                // callers see one error type for "nothing to recommend".
                if (list.isEmpty()) {
                    throw new NoSelraTiaProductException("productInfos is empty.");
                }
                // Maps every product through RxFunctionAdapter(27), gathers the results into a
                // list and turns that into a map with RxFunctionAdapter(28); the map is then read
                // by product guid.
                Observable fromIterable = Observable.fromIterable(list);
                RxFunctionAdapter lambda = new RxFunctionAdapter(27);
                io.reactivex.Single items = new ObservableMap<>(fromIterable, lambda).toList();
                RxFunctionAdapter lambda1 = new RxFunctionAdapter(28);
                // blockingGet holds the calling thread until the map is built and rethrows any
                // error from those steps.
                Map map = (Map) new SingleMap<>(items, lambda1).blockingGet();
                ArrayList skuDatas = new ArrayList<>();
                HashSet addedGuids = new HashSet<>();
                for (ProductInfo info : (List<ProductInfo>) list) {
                    ConditionalInfo conditionalInfo = (ConditionalInfo) map.get(info.guid);
                    ConditionalInfo.SelraTiaInfo conditionalData;
                    ConditionalInfo.SelraTiaInfo.SelraTiaMapping selraTia;
                    Map selraTiaV4ItemGuidLabMapping;
                    Optional optional;
                    // The Lab mapping is taken only when every link from the conditional info down
                    // to the mapping is non-null; a product missing any link contributes no SKUs.
                    if (conditionalInfo != null && (conditionalData = conditionalInfo.getParsedInfo()) != null && (selraTia = conditionalData.selraTia) != null
                            && (selraTiaV4ItemGuidLabMapping = selraTia.selraTiaV4ItemGuidLabMapping)
                            != null) {
                        optional = Optional.of(selraTiaV4ItemGuidLabMapping);
                    } else {
                        optional = Optional.absent();
                    }
                    if (optional.isPresent()) {
                        Map labMapping = (Map) optional.get();
                        // Only SKUs in this product mask are considered. For example with SKUs s1
                        // and s2, a mask of {s1} and Lab data for both, just s1 becomes an entry.
                        Set skuGuids = SkuHandler.getProductMask(info.guid);
                        for (SkuInfo skuInfo : info.getSkus()) {
                            if (skuGuids.contains(skuInfo.guid)) {
                                String skuGuid = skuInfo.guid;
                                // A SKU guid shared by several products is added once, for the
                                // first product that has a Lab entry for it; later ones are
                                // dropped even if their Lab data differs.
                                if (!addedGuids.contains(skuGuid)) {
                                    // A SKU in the mask but absent from the Lab mapping is skipped
                                    // and left out of addedGuids, so a later product may still add
                                    // it.
                                    float[] lab = (float[]) labMapping.get(skuGuid);
                                    if (lab != null) {
                                        addedGuids.add(skuGuid);
                                        // The Lab array is read as L, a and b at indices 0 to 2,
                                        // so it must hold at least three values.
                                        float l = lab[0];
                                        float a = lab[1];
                                        float b = lab[2];
                                        ColorLab32f lab32f = new ColorLab32f(l, a, b);
                                        ConditionalInfo.SelraTiaInfo conditionalData1;
                                        ConditionalInfo.SelraTiaInfo.SelraTiaMapping selraTia1;
                                        Map<String, WcldTable> selraTiaV4ItemGuidWcldMapping;
                                        WcldTable wcldTable;
                                        if (conditionalInfo != null && (conditionalData1 = conditionalInfo.getParsedInfo()) != null
                                                && (selraTia1 = conditionalData1.selraTia) != null
                                                && (selraTiaV4ItemGuidWcldMapping = selraTia1.selraTiaV4ItemGuidWcldMapping)
                                                != null) {
                                            // The WCLD table is optional and goes into the entry
                                            // as null when the chain or the SKU key is missing.
                                            wcldTable = selraTiaV4ItemGuidWcldMapping.get(skuGuid);
                                        } else {
                                            wcldTable = null;
                                        }
                                        skuDatas.add(new SelraTiaRecommendationHandler.SkuData(info, skuInfo, lab32f,
                                                wcldTable));
                                    }
                                }
                            }
                        }
                    }
                }
                Log.println(3, "SelraTiaRecommendationHandler",
                        "[flattenSkuItems] All items are flattened. skuDatas#size()=" + skuDatas.size());
                // Products may exist yet yield no entries when none has a usable Lab mapping; that
                // also ends in NoSelraTiaProductException.
                if (skuDatas.isEmpty()) {
                    throw new NoSelraTiaProductException("skuDatas is empty.");
                }
                return skuDatas;
            }
            case 26: {
                // Turns the numeric product id into its decimal string, for example 42 becomes
                // "42".
                return Long.toString(((SkinCare3RecommendationHandler.RecommendationResult.Results.Product) obj).productId);
            }
            case 27: {
                Single single;
                // A true input short-circuits to a Single of TRUE without checking; false runs the
                // update check over the supported modes.
                if ((Boolean) obj) {
                    single = Single.just(Boolean.TRUE);
                } else {
                    Log.println(3, "ProductMaskHelper", "[checkNeedToUpdate] start");
                    final SelraTiaSkuResultHandler handler = new SelraTiaSkuResultHandler(20);
                    // The handler runs as a side effect on success and does not change the emitted
                    // value.
                    single = ProductMaskHelper.checkNeedToUpdate(SkuManager.supportedModes).doOnSuccess(handler);
                }
                return single;
            }
            case 28: {
                final String cacheKey = (String) obj;
                // Clears the cache for the key and returns the same key so the chain can continue
                // with it.
                CacheCleaner.clearCache(cacheKey, true);
                return cacheKey;
            }
            default: {
                GenericTagGroup tagGroup = (GenericTagGroup) obj;
                TagGroup.Builder builder = new TagGroup.Builder();
                // Long.toString never yields null, so only the name check below can throw here.
                String id = Long.toString(tagGroup.id);
                Objects.requireNonNull(id);
                builder.tagGroupId = id;
                String name = tagGroup.name;
                // A null group name throws NullPointerException instead of producing a tag group
                // without a name.
                Objects.requireNonNull(name);
                builder.name = name;
                builder.freeTag = tagGroup.isFreeTag;
                return new TagGroup(builder);
            }
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) obj;
        FunStickerTemplate template = (FunStickerTemplate) obj2;
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        // The template is only cast, which rejects a wrong type, and the configuration comes back
        // unchanged.
        return configuration;
    }

    @Override
    public final Single onIndexSwitched(int i) {
        return null;
    }

    @Override
    public final void onTaken() {
    }
}
