/*
 * A Guava Function whose fixed variant picks one small mapping: reading a guid or id from a
 * catalog item, reading a color intensity, parsing an integer, building an ApplyEffectCtrl
 * configuration, turning a background resource into a Sku2, or expanding EffectIds into
 * ProductIds. Several variants share a mapping: 0, 3 and 14 read a MakeupColor intensity, 6, 8, 9,
 * 11 and the default read a LookItem guid, 7 and 10 build a configuration, 17 and 18 read an
 * itemGuid, and 26 to 28 read a JewelryLookItem guid. Inputs are cast to the type the variant
 * expects, so a mismatch throws ClassCastException.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListSupportedPattern;
import com.renvivel.perfectlib.ph.database.ymk.tattooMask.TattooMaskData;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuResponse;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuSetTemplate;
import com.renvivel.perfectlib.photo.template.TemplateDescriptor;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MakeupFunction implements Function {
    /**
     * Read on every apply call to choose the branch; being final, one instance always applies the
     * same mapping.
     */
    public final int variant;

    /**
     * The variant selects the mapping for the object's lifetime; values outside 0 to 28 fall to
     * the default branch.
     */
    public MakeupFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public Object apply(Object object) {
        // Variant 0 has an empty case that falls through to the intensity read after the switch.
        switch (this.variant) {
            default: {
                return ((LookResponse.LookItem)object).guid;
            }
            case 28: {
                return ((JewelryLookResponse.JewelryLookItem)object).guid;
            }
            case 27: {
                return ((JewelryLookResponse.JewelryLookItem)object).guid;
            }
            case 26: {
                return ((JewelryLookResponse.JewelryLookItem)object).guid;
            }
            case 25: {
                // The download component's own getId result is returned as is.
                return ((SkuDataForProtocol.DownloadComponent)object).getId();
            }
            case 24: {
                return ((Sku2)object).skuGUID;
            }
            case 23: {
                return ((TattooMaskData)object).guid;
            }
            case 22: {
                return ((TemplateDescriptor)object).id;
            }
            case 21: {
                return ((PatternTemplate)object).guid;
            }
            case 20: {
                ResourceListResponse.ResourceItem backgroundItem = (ResourceListResponse.ResourceItem)object;
                // A null item fails here with a NullPointerException carrying this message rather
                // than at the field reads below.
                Objects.requireNonNull(backgroundItem, "The background data should not be null");
                // The resource guid serves as both the SKU guid and the background info guid; the
                // payload is stored as its JSON text from GsonHelper.plainGson and the status is
                // set to OK, giving a BACKGROUND Sku2 in one step.
                Sku2.SkuBuilder skuBuilder = new Sku2.SkuBuilder(backgroundItem.guid);
                skuBuilder.type = SkuBeautyMode.FeatureType.BACKGROUND.toString();
                skuBuilder.lastModified = backgroundItem.lastModified;
                BackgroundInfo.BackgroundInfoBuilder backgroundBuilder = new BackgroundInfo.BackgroundInfoBuilder();
                backgroundBuilder.guid = backgroundItem.guid;
                backgroundBuilder.payload = GsonHelper.plainGson.toJson(backgroundItem.payload);
                skuBuilder.backgroundInfo = new BackgroundInfo(backgroundBuilder);
                skuBuilder.statusCode = Sku2.Status2.getValue(Sku2.Status2.OK);
                return new Sku2(skuBuilder);
            }
            case 19: {
                // The string is trimmed and handed to parseIntOrDefault with -1 as the default
                // argument.
                return TemplateConsts.parseIntOrDefault(-1, ((String)object).trim());
            }
            case 18: {
                return ((SkuItemOnly)object).itemGuid;
            }
            case 17: {
                return ((SkuItemOnly)object).itemGuid;
            }
            case 16: {
                // Unlike variant 12 this does not trim, so " 7" throws NumberFormatException here
                // while variant 12 returns 7; the int is boxed to Integer.
                return Integer.parseInt((String)object);
            }
            case 15: {
                return ((SkuSetListSupportedPattern.SupportedPatternColorReference)object).shineIntensity;
            }
            case 14: {
                return ((YMKPrimitiveData.MakeupColor)object).getIntensity();
            }
            case 13: {
                return ((SkuSetListSupportedPattern.SupportedPatternColorReference)object).paletteGuid;
            }
            case 12: {
                // A string that is not a number after trimming throws NumberFormatException.
                return Integer.parseInt(((String)object).trim());
            }
            case 11: {
                return ((LookResponse.LookItem)object).guid;
            }
            case 10: {
                // The result is the built configuration, not the builder; variant 7 does the same.
                return ((ApplyEffectCtrl.ConfigurationBuilder)object).build();
            }
            case 9: {
                return ((LookResponse.LookItem)object).guid;
            }
            case 8: {
                return ((LookResponse.LookItem)object).guid;
            }
            case 7: {
                return ((ApplyEffectCtrl.ConfigurationBuilder)object).build();
            }
            case 6: {
                return ((LookResponse.LookItem)object).guid;
            }
            case 5: {
                // SKU set effects become one product id for the set itself plus one per item of the set.
                List list = (List)object;
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                for (EffectId effectId : (List<EffectId>)list) {
                    // An effect whose skuSetGuid is "N/A" is not a set and is added unchanged as
                    // one ProductId below; any other value is expanded.
                    if (!"N/A".equals(effectId.skuSetGuid)) {
                        // Each set effect asserts it runs on a worker thread before any template
                        // lookup is made.
                        Threads.assertWorkerThread();
                        ImmutableList.Builder setBuilder = new ImmutableList.Builder<>();
                        PerfectEffect perfectEffect = effectId.type;
                        EffectId.Builder setIdBuilder = new EffectId.Builder(perfectEffect);
                        String skuSetGuid = effectId.skuSetGuid;
                        // The set's own id carries only the effect type and the set guid, passed
                        // through orEmptyIfInvalid.
                        setIdBuilder.skuSetGuid = EffectId.orEmptyIfInvalid(skuSetGuid);
                        setBuilder.add(new ProductId(setIdBuilder.build()));
                        if (SkuSetUnit.isJewelryMode(perfectEffect.beautyMode)) {
                            // Templates are fetched by the guid with stripSkuSuffix applied, but a
                            // pair is matched against the full skuSetGuid; only the first matching
                            // pair contributes items, and if none matches the set id is added
                            // alone.
                            Iterator iterator = EffectTemplateHelper.SkuSetTemplates.getJewelryItems(SkuSetUnit.stripSkuSuffix(skuSetGuid), false).iterator();
                            while (iterator.hasNext()) {
                                Pair pair = (Pair)iterator.next();
                                if (Objects.equals(skuSetGuid, pair.first)) {
                                    for (Pair itemPair : (List<Pair>)pair.second) {
                                        SkuSetItem item = (SkuSetItem)itemPair.first;
                                        EffectId.Builder itemIdBuilder = new EffectId.Builder(perfectEffect);
                                        // Each item maps its skuGuid to the product guid and its
                                        // itemGuid to the SKU guid of the new id.
                                        itemIdBuilder.productGuid = EffectId.orEmptyIfInvalid(item.skuGuid);
                                        itemIdBuilder.skuGuid = EffectId.orEmptyIfInvalid(item.itemGuid);
                                        setBuilder.add(new ProductId(itemIdBuilder.build()));
                                    }
                                    break;
                                }
                            }
                        } else if (SkuSetUnit.isColorCosmeticMode(perfectEffect.beautyMode)) {
                            // Same expansion as the jewelry branch, fed from the color cosmetic
                            // templates.
                            Iterator iterator = EffectTemplateHelper.SkuSetTemplates.getColorCosmeticItems(SkuSetUnit.stripSkuSuffix(skuSetGuid), false).iterator();
                            while (iterator.hasNext()) {
                                Pair pair = (Pair)iterator.next();
                                if (Objects.equals(skuSetGuid, pair.first)) {
                                    for (Pair itemPair : (List<Pair>)pair.second) {
                                        SkuSetItem item = (SkuSetItem)itemPair.first;
                                        EffectId.Builder itemIdBuilder = new EffectId.Builder(perfectEffect);
                                        itemIdBuilder.productGuid = EffectId.orEmptyIfInvalid(item.skuGuid);
                                        itemIdBuilder.skuGuid = EffectId.orEmptyIfInvalid(item.itemGuid);
                                        setBuilder.add(new ProductId(itemIdBuilder.build()));
                                    }
                                    break;
                                }
                            }
                        } else {
                            // A set effect in a mode other than jewelry, color cosmetic or
                            // lipstick aborts the whole mapping with
                            // UnsupportedOperationException, and ids built so far are dropped.
                            if (!SkuSetUnit.isLipstickMode(perfectEffect.beautyMode)) {
                                String message = "unsupported SKU set type "
                                        + perfectEffect.beautyMode.getFeatureType().toString();
                                throw new UnsupportedOperationException(message);
                            }
                            Iterator iterator = EffectTemplateHelper.SkuSetTemplates.getLipstickItems(SkuSetUnit.stripSkuSuffix(skuSetGuid), false).iterator();
                            while (iterator.hasNext()) {
                                Pair pair = (Pair)iterator.next();
                                if (Objects.equals(skuSetGuid, pair.first)) {
                                    for (Pair itemPair : (List<Pair>)pair.second) {
                                        SkuSetItem item = (SkuSetItem)itemPair.first;
                                        EffectId.Builder itemIdBuilder = new EffectId.Builder(perfectEffect);
                                        itemIdBuilder.productGuid = EffectId.orEmptyIfInvalid(item.skuGuid);
                                        itemIdBuilder.skuGuid = EffectId.orEmptyIfInvalid(item.itemGuid);
                                        setBuilder.add(new ProductId(itemIdBuilder.build()));
                                    }
                                    break;
                                }
                            }
                        }
                        // Order is kept: the set id comes first, then its items in template order.
                        // For example [A, B], with A's skuSetGuid "N/A" and B a lipstick set with
                        // two matching items, yields four ids: A, B's set id, then B's two items.
                        builder.addAll(setBuilder.build());
                        continue;
                    }
                    builder.add(new ProductId(effectId));
                }
                return builder.build();
            }
            case 4: {
                // Mapping of the whole list is delegated to ProductMappingUtility.mapEffects.
                return ProductMappingUtility.mapEffects((List)object);
            }
            case 3: {
                return ((YMKPrimitiveData.MakeupColor)object).getIntensity();
            }
            case 2: {
                // Only the first color is returned; an empty colors list makes get(0) throw
                // IndexOutOfBoundsException.
                return (YMKPrimitiveData.MakeupColor)((EffectId)object).colors.get(0);
            }
            case 1: {
                return ((EffectId)object).skuGuid;
            }
            case 0: 
        }
        return ((YMKPrimitiveData.MakeupColor)object).getIntensity();
    }
}
