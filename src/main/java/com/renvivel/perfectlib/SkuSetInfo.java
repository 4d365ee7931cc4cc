/*
 * Turns a stored SKU set into groups of items, each pairing a product, one of its looks and a
 * color or pattern reference. loadSkuSets picks the item source by the set's beauty mode and
 * gathers every product GUID referenced across all groups. It loads those products in one batch,
 * then resolves each item against that map through getInfoPair. SkuSetInfo itself only holds a
 * GUID, a name and an item list supplied by the caller. Loading blocks on stream and lookup work,
 * so it has to run on a worker thread.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListSupportedPattern;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyle;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.StringUtils;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holder with final fields; guid and name are never null after construction, and items is the
 * caller's list stored as given.
 */
@Keep
@KeepPublicClassMembers
public final class SkuSetInfo {
    public final String guid;
    public final String name;
    /**
     * Raw list; getItems hands it out as a list of SkuSetItemInfo without any check, so callers
     * must put only that type in it.
     */
    public final List items;

    /**
     * The name comes from the row's metadata and the GUID is passed separately, with nulls turned
     * into empty strings; skuSetFromDb and its metadata must be non-null or a NullPointerException
     * follows.
     */
    public SkuSetInfo(SkuSet skuSetFromDb, String guid, List<SkuSetItemInfo> items) {
        PerfectEffect.of(
                TemplateConsts.getModeFromName(skuSetFromDb.type), ItemSubType.NONE);
        this.guid = Strings.nullToEmpty(guid);
        this.name = Strings.nullToEmpty(skuSetFromDb.metadata.name);
        this.items = items;
    }

    public final String getGuid() {
        return guid;
    }

    public final List<SkuSetItemInfo> getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }

    /**
     * Resolves one set item to a pair of its product and look, or returns null when either is
     * missing; loadSkuSets treats that null as a reason to drop the whole set.
     */
    public static Pair getInfoPair(
            Map<String, ProductInfo> productGuidToProductInfoMap,
            SkuSetItem skuSetItem) {
        // The item's skuGuid is the map key, so it names the product; a product absent from the
        // map ends the lookup here.
        final ProductInfo productInfo = productGuidToProductInfoMap.get(skuSetItem.skuGuid);
        if (null == productInfo) {
            Log.d("SkuSetInfo", "[getInfoPair] sku guid=" + skuSetItem.skuGuid + " doesn't exist in DB or masked.");
            return null;
        }

        // The item GUID names the look inside the product; the first look whose skuGuid matches is
        // taken and any later match is ignored.
        final String skuGuid = skuSetItem.itemGuid;
        SkuInfo skuInfo = null;
        for (SkuInfo info : productInfo.getSkus()) {
            if (skuGuid.equals(info.skuGuid)) {
                skuInfo = info;
                break;
            }
        }

        if (skuInfo == null) {
            Log.d("SkuSetInfo", "[getInfoPair] sku guid=" + productInfo.skuGuid + " without skuItem guid=" + skuGuid);
            return null;
        }
        return Pair.create(productInfo, skuInfo);
    }

    /**
     * Returns an immutable list of pairs, each a group's string key with an immutable list of
     * SkuSetItemInfo, keeping the source order of groups and items; an empty list means some item
     * could not be resolved.
     */
    public static List loadSkuSets(SkuSet skuSetSummary, boolean allowOfflineData) {
        // The stream below ends in blockingGet and the product lookup is synchronous, so this call
        // must not run on the main thread.
        Threads.assertWorkerThread();
        final String skuSetId = skuSetSummary.skuSetId;
        final String skuModeName = skuSetSummary.type;
        // The set's type string picks the branch; a mode that none of the three checks accepts
        // reaches the exception at the end.
        final BeautyMode mode = BeautyMode.valueOfSkuFeatureType(skuModeName);
        // With the identity mapper, the flatten step emits each element of a group's item list
        // unchanged.
        final Function mapper = Functions.identity();
        if (SkuSetUnit.isColorCosmeticMode(mode)) {
            final List skuSetListSupportedPatternList = EffectTemplateHelper.SkuSetTemplates.getColorCosmeticItems(skuSetId, false);
            // Collects the product GUIDs referenced by the items of all groups.
            final Observable groups = Observable.fromIterable(skuSetListSupportedPatternList);
            final ObservableMap groupItems = new ObservableMap<>(groups, group -> ((Pair) group).second);
            final ObservableFlattenIterable flattenedItems = new ObservableFlattenIterable<>(groupItems, mapper);
            // A HashSet drops repeats, so a product used by several items is requested only once;
            // blockingGet waits until every group has been read.
            final Collection productGuidSet = (Collection) new ObservableMap<>(flattenedItems,
                    entry -> ((SkuSetItem) ((Pair) entry).first).skuGuid)
                    .collectInto(new HashSet<>(), (guidSet, productGuid) -> ((HashSet) guidSet).add(productGuid)).blockingGet();

            // One batch lookup serves every item of the set; allowOfflineData is passed through
            // unchanged.
            final Map productGuidToProductInfoMap = SkuHandler.getInstance().getProductInfoMap(productGuidSet, allowOfflineData);

            final ImmutableList.Builder builder = new ImmutableList.Builder<>();
            for (final Pair collectionPair : (List<Pair>) skuSetListSupportedPatternList) {
                final ImmutableList.Builder itemListBuilder = new ImmutableList.Builder<>();
                for (final Pair pairSkuSetItem : (List<Pair>) collectionPair.second) {
                    final Pair pair = getInfoPair(productGuidToProductInfoMap, (SkuSetItem) pairSkuSetItem.first);
                    // A single unresolved item discards the whole set rather than giving a partial
                    // one: two groups of three items with one missing product return an empty
                    // list.
                    if (null == pair) {
                        return Collections.emptyList();
                    }
                    // The color-reference constructor picks the item's color from the look's
                    // palette by index, falling back to 0 when the index is out of range.
                    itemListBuilder.add(new SkuSetItemInfo((ProductInfo) pair.first, (SkuInfo) pair.second,
                            (SkuSetListSupportedPattern.SupportedPatternColorReference) pairSkuSetItem.second));
                }
                builder.add(Pair.create((String) collectionPair.first, itemListBuilder.build()));
            }
            return builder.build();
        } else if (SkuSetUnit.isLipstickMode(mode)) {
            final List skuSetListSupportedPatternList = EffectTemplateHelper.SkuSetTemplates.getLipstickItems(skuSetId, false);
            final Observable groups = Observable.fromIterable(skuSetListSupportedPatternList);
            final ObservableMap groupItems = new ObservableMap<>(groups, group -> ((Pair) group).second);
            final ObservableFlattenIterable flattenedItems = new ObservableFlattenIterable<>(groupItems, mapper);
            final Collection productGuidSet = (Collection) new ObservableMap<>(flattenedItems,
                    entry -> ((SkuSetItem) ((Pair) entry).first).skuGuid)
                    .collectInto(new HashSet<>(), (guidSet, productGuid) -> ((HashSet) guidSet).add(productGuid)).blockingGet();

            final Map productGuidToProductInfoMap = SkuHandler.getInstance().getProductInfoMap(productGuidSet, allowOfflineData);

            final ImmutableList.Builder builder = new ImmutableList.Builder<>();
            for (final Pair collectionPair : (List<Pair>) skuSetListSupportedPatternList) {
                final ImmutableList.Builder itemListBuilder = new ImmutableList.Builder<>();
                for (final Pair pairSkuSetItem : (List<Pair>) collectionPair.second) {
                    final Pair pair = getInfoPair(productGuidToProductInfoMap, (SkuSetItem) pairSkuSetItem.first);
                    if (null == pair) {
                        return Collections.emptyList();
                    }
                    // Same resolution as the color cosmetic branch; only the reference type cast
                    // differs, and it selects the palette-index constructor.
                    itemListBuilder.add(new SkuSetItemInfo((ProductInfo) pair.first, (SkuInfo) pair.second,
                            (SkuSetWearingStyle.WearingStyleColorReference) pairSkuSetItem.second));
                }
                builder.add(Pair.create((String) collectionPair.first, itemListBuilder.build()));
            }
            return builder.build();

        } else if (SkuSetUnit.isJewelryMode(mode)) {
            final List skuSetListSFullyPatternList = EffectTemplateHelper.SkuSetTemplates.getJewelryItems(skuSetId, false);
            final Observable groups = Observable.fromIterable(skuSetListSFullyPatternList);
            final ObservableMap groupItems = new ObservableMap<>(groups, group -> ((Pair) group).second);
            final ObservableFlattenIterable flattenedItems = new ObservableFlattenIterable<>(groupItems, mapper);
            final Collection productGuidSet = (Collection) new ObservableMap<>(flattenedItems,
                    entry -> ((SkuSetItem) ((Pair) entry).first).skuGuid)
                    .collectInto(new HashSet<>(), (guidSet, productGuid) -> ((HashSet) guidSet).add(productGuid)).blockingGet();
            final Map productGuidToProductInfoMap = SkuHandler.getInstance().getProductInfoMap(productGuidSet, allowOfflineData);

            final ImmutableList.Builder builder = new ImmutableList.Builder<>();
            for (final Pair collectionPair : (List<Pair>) skuSetListSFullyPatternList) {
                final ImmutableList.Builder itemListBuilder = new ImmutableList.Builder<>();
                for (final Pair pairSkuSetItem : (List<Pair>) collectionPair.second) {
                    final Pair pair = getInfoPair(productGuidToProductInfoMap, (SkuSetItem) pairSkuSetItem.first);
                    if (null == pair) {
                        return Collections.emptyList();
                    }
                    // Jewelry items carry a pattern instead of a palette index, so their color
                    // stays 0 and the pattern must be non-null.
                    itemListBuilder.add(new SkuSetItemInfo((ProductInfo) pair.first, (SkuInfo) pair.second,
                            (SkuSetWearingStyle.WearingStylePattern) pairSkuSetItem.second));
                }
                builder.add(Pair.create((String) collectionPair.first, itemListBuilder.build()));
            }
            return builder.build();
        }
        // Reached only when the mode matched no branch; the message includes the raw type string.
        throw new UnsupportedOperationException((String) StringUtils.concatStrings("unsupported SKU set type ", skuModeName));
    }

    @Override
    public final String toString() {
        // Only the GUID and name are printed; the item list is left out.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("SkuSetInfo");
        helper.add("guid", guid);
        helper.add("name", name);
        return helper.toString();
    }
}
