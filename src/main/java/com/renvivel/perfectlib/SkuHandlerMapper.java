/*
 * Maps results on the sku and look download paths. All three branches share the type string and
 * the cancelable, and each calls throwIfCanceled before any work. Kind 0 searches look metadata
 * for the one whose guid equals type, checks its status and returns it. Kind 1 pairs the makeup
 * version for type with the set held in a Triple's third element. Any other kind reads a server
 * sku list response, logs it, and pairs the makeup version with the set of GUIDs it lists.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Triple;
import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuListResponse;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SkuHandlerMapper implements Function {
    public final int kind;
    public final DownloadTaskCancelable cancelable;
    /**
     * Used as a look GUID by kind 0 and as a feature type name by the other kinds.
     */
    public final String type;

    public SkuHandlerMapper(DownloadTaskCancelable downloadTaskCancelable, String type, int kind) {
        this.kind = kind;
        this.cancelable = downloadTaskCancelable;
        this.type = type;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        String str = this.type;
        DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
        switch (this.kind) {
            case 0:
                Iterable iterable = (Iterable) obj;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                downloadTaskCancelable.throwIfCanceled();
                Iterator it = iterable.iterator();
                while (true) {
                    if (it.hasNext()) {
                        MakeupLookMetadata makeupLookMetadata = (MakeupLookMetadata) it.next();
                        // Null entries and the EMPTY sentinel are skipped before the comparison.
                        // The first match wins, and any later duplicates are never seen.
                        if (makeupLookMetadata != null && makeupLookMetadata != MakeupLookMetadata.EMPTY && makeupLookMetadata.getGuid().equals(str)) {
                            // Runs only on the matched look, so its checks cannot fail for looks
                            // that are passed over.
                            ApplyEffectUtility.checkLookStatus(makeupLookMetadata);
                            return makeupLookMetadata;
                        }
                    } else {
                        // Also thrown for an empty iterable, and in both cases only after
                        // throwIfCanceled has passed.
                        throw new LookNotFoundException("No guid matched!");
                    }
                }
            case 1:
                Triple triple = (Triple) obj;
                downloadTaskCancelable.throwIfCanceled();
                // Triple's third element is cast to Set without a check, so a Triple holding
                // anything else fails here with ClassCastException.
                return Pair.create(SkuBeautyMode.FeatureType.getMakeupVersion(str), (Set) triple.third);
            default:
                RequestTask.Response<SkuListResponse> response = (RequestTask.Response) obj;
                downloadTaskCancelable.throwIfCanceled();
                SkuListResponse skuListResponse = (SkuListResponse) response.getResult();
                // A response without a result fails here with NullPointerException before anything
                // is logged.
                Objects.requireNonNull(skuListResponse);
                Log.println(3, "SkuHandler", "[getListBySyncServerProtocol] Get sku tree returned with response. type=" + str + ", responseCode=" + response.getResponseCode());
                List<SkuListResponse.SkuEntry> skus = skuListResponse.getSkus();
                Log.println(3, "SkuHandler", "[getListBySyncServerProtocol] Get sku tree returned skus.size()=" + skus.size());
                // toSet builds an ImmutableSet that drops repeated GUIDs and keeps first-seen
                // order. For example, 5 entries where 2 share a GUID log skus.size()=5 and
                // toBeAddedSkuIds.size()=4.
                Set n = FluentIterable.from(skus).transform(new GetterFunction(12)).toSet();
                Log.println(3, "SkuHandler", "[getListBySyncServerProtocol] toBeAddedSkuIds.size()=" + n.size());
                return Pair.create(SkuBeautyMode.FeatureType.getMakeupVersion(str), n);
        }
    }
}
