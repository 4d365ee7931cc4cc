/*
 * Builds RxJava pipelines that fetch SKU set ids and hand them to sync functions, plus static
 * helpers that classify BeautyMode values, validate SKU strings, strip GUID suffixes and turn a
 * mode-to-id multimap into template entries. querySkuSetListAndInsertToDB chains
 * getSkuSetIdListFromServer into a SkuDbSyncFunction. queryAndSyncToDB sends the ids through
 * batchSkuSetIds, flattens and collects the responses, then gives them to a SkuSetSyncFunction.
 * Each pipeline ends in a doFinally step running SkuSetEndAction with 0, 1 or 2, depending on the
 * pipeline.
 */
package com.renvivel.perfectlib.ph.unit.sku;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateEntry;
import com.renvivel.perfectlib.ph.utility.networkcache.ResponseFetcher;
import com.renvivel.perfectlib.SkuRxMapper;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.Lists;
import com.google.common.collect.SetMultimap;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuSetResponse;
import com.renvivel.perfectlib.ph.utility.networkcache.ResponseCollectionFetcher;

import sku.SkuDbSyncFunction;
import sku.SkuSetEndAction;
import sku.SkuSetSyncFunction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SkuSetUnit {
    /**
     * Each pattern captures the GUID before "_sp_" or "_ws_" plus at least two trailing digits, so
     * "abc_sp_01" yields "abc" while "abc_sp_1" does not match.
     */
    public static final Pattern SP_PATTERN = Pattern.compile("^(.*)_sp_\\d{2,}$");
    public static final Pattern WS_PATTERN = Pattern.compile("^(.*)_ws_\\d{2,}$");

    public static Observable batchSkuSetIds(List<String> skuSetIds) {
        // Splits the IDs into consecutive lists of at most 30, so 65 IDs give batches of 30, 30
        // and 5.
        // Each batch is one SKU-set request; its SkuResponse goes downstream.
        return Observable.fromIterable(Lists.partition(skuSetIds, 30)).flatMapSingle(batch -> new ResponseCollectionFetcher((List<String>) batch).fetch());
    }

    /**
     * Feeds the fetched id list to SkuDbSyncFunction and then drops the success value, so callers
     * see only completion or error. Because doFinally runs on completion, error or disposal,
     * SkuSetEndAction(0) runs in every case.
     */
    public static CompletableDoFinally querySkuSetListAndInsertToDB(final DownloadTaskCancelable downloadTaskCancelable, final boolean isSyncWithServer) {
        Log.println(3, "SkuSetUnit", "[querySkuSetListAndInsertToDB] start");
        io.reactivex.internal.operators.single.SingleDoFinally skuSetIdsFromServer = getSkuSetIdListFromServer();
        SkuDbSyncFunction syncFunction = new SkuDbSyncFunction(downloadTaskCancelable, isSyncWithServer, 0);
        SingleFlatMap synced = new SingleFlatMap<>(skuSetIdsFromServer, syncFunction);
        CompletableFromSingle completable = new CompletableFromSingle<>(synced);
        SkuSetEndAction endAction = new SkuSetEndAction(0);
        return new CompletableDoFinally(completable, endAction);
    }

    /**
     * Turns the fetched SkuSetResponse into its items' skuSetId values in result order, keeping
     * duplicates. An empty result gives an empty list, and SkuSetEndAction(2) then runs in
     * doFinally.
     */
    public static io.reactivex.internal.operators.single.SingleDoFinally getSkuSetIdListFromServer() {
        Log.println(3, "SkuSetUnit", "[getSkuSetIDListFromServer] start");

        ResponseFetcher responseFetcher = new ResponseFetcher();
        Single response = responseFetcher.fetch();
        // The response's SKU sets become their ids.
        io.reactivex.functions.Function responseMapper = skuSetResponse -> {
            List<String> ids = new ArrayList<>();
            for (Object item : ((SkuSetResponse) skuSetResponse).getResult()) {
                ids.add(((SkuSetResponse.SkuSetItem) item).skuSetId);
            }
            return ids;
        };
        SingleMap skuSetIds = new SingleMap<>(response, responseMapper);
        SkuSetEndAction endAction = new SkuSetEndAction(2);
        return new io.reactivex.internal.operators.single.SingleDoFinally<>(skuSetIds, endAction);
    }

    /**
     * Requests the ids in batches of 30, and SkuRxMapper(11) turns each response into an iterable
     * whose elements are flattened into one list. flatMapSingle merges responses as they arrive,
     * so the list order need not follow batch order. The list goes to SkuSetSyncFunction together
     * with the full original id list and the flags.
     */
    public static io.reactivex.internal.operators.single.SingleDoFinally queryAndSyncToDB(List<String> skuSetIdsFromServer, boolean removeOtherSkuSet, DownloadTaskCancelable downloadTaskCancelable, boolean syncWithServer) {
        Log.println(3, "SkuSetUnit", "[queryAndSyncToDB] start" + "::skuSetIds=" + skuSetIdsFromServer + ", removeOtherIds=" + removeOtherSkuSet);

        Observable batches = batchSkuSetIds(skuSetIdsFromServer);
        SkuRxMapper mapper = new SkuRxMapper(11);
        Single results = new ObservableFlattenIterable<>(batches, mapper).toList();
        SkuSetSyncFunction syncFunction = new SkuSetSyncFunction(skuSetIdsFromServer, syncWithServer, downloadTaskCancelable, removeOtherSkuSet);
        SingleFlatMap synced = new SingleFlatMap<>(results, syncFunction);
        SkuSetEndAction endAction = new SkuSetEndAction(1);
        return new io.reactivex.internal.operators.single.SingleDoFinally<>(synced, endAction);
    }

    /**
     * Every mode not listed returns false; a null mode throws NullPointerException from the
     * switch, as do the two helpers below.
     */
    public static boolean isColorCosmeticMode(BeautyMode t) {
        switch (t) {
            case HAIR_DYE:
            case EYE_SHADOW:
            case EYE_LINES:
            case BLUSH:
                return true;
            default:
                return false;
        }
    }

    public static boolean isJewelryMode(BeautyMode t) {
        switch (t) {
            case RING:
            case BRACELET:
            case WATCH:
            case JEWELRY:
                return true;
            default:
                return false;
        }
    }

    public static boolean isLipstickMode(BeautyMode t) {
        switch (t) {
            case LIP_STICK:
                return true;
            default:
                return false;
        }
    }

    /**
     * Rejects null, empty and the literal "N/A"; whitespace still passes, so " " counts as valid.
     */
    public static boolean isValidSkuValue(String str) {
        return !TextUtils.isEmpty(str) && !"N/A".equals(str);
    }

    // Removes a numbered "_sp_" or "_ws_" suffix, or everything from "_lk_" on, from a SKU GUID.
    public static String stripSkuSuffix(String skuGuid) {
        // A null skuGuid throws from the matcher. The "_sp_" check comes first, so "x_ws_12_sp_34"
        // yields "x_ws_12".
        Matcher spMatcher = SP_PATTERN.matcher(skuGuid);
        if (spMatcher.matches()) {
            return spMatcher.group(1);
        }
        Matcher wsMatcher = WS_PATTERN.matcher(skuGuid);
        if (wsMatcher.matches()) {
            return wsMatcher.group(1);
        }
        // split drops trailing empty strings, so "abc_lk_" gives one token. Like "a_lk_b_lk_c",
        // which gives three, it is logged and returned unchanged; "a_lk_b" yields "a".
        if (skuGuid.contains("_lk_")) {
            String[] tokens = skuGuid.split("_lk_");
            if (tokens.length == 2) {
                return tokens[0];
            }
            Log.println(3, "SkuSetUnit", "Unexpected tokens from : " + skuGuid);
        }
        return skuGuid;
    }

    /**
     * Emits one ID_SYSTEM, DOWNLOAD entry per distinct id, in key then value iteration order. An
     * id listed under several modes keeps only the first mode met.
     */
    public static ArrayList<TemplateEntry> toTemplateList(SetMultimap<BeautyMode, String> skuSetIds) {
        ArrayList<TemplateEntry> tmpList = new ArrayList<>();
        final HashSet set = new HashSet();
        for (BeautyMode t : skuSetIds.keySet()) {
            for (String skuSetId : skuSetIds.get(t)) {
                if (!set.contains(skuSetId)) {
                    set.add(skuSetId);
                    tmpList.add(new TemplateEntry(skuSetId, TemplateEntry.EntryType.ID_SYSTEM, t, YMKPrimitiveData.SourceType.DOWNLOAD));
                }
            }
        }
        return tmpList;
    }
}
