/*
 * A single Consumer that handles successes and failures from several shade finder, skin care, SKU
 * cache and SKU handler pipelines. The kind given at construction picks one branch and also fixes
 * the runtime type the item must have. Cases 7, 8 and 11 record analytics events. Cases 8 and 11
 * first collect product identifiers from a recommendation result and send a recommend-product
 * event only when at least one was found. The remaining cases log, or log and update state, as the
 * existing comment inside accept describes.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKCreateFunctionalityEvent;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKGetRecommendationEvent;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKRecommendProductEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia.SelraTiaSettingsResponse;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SelraTiaSkuResultHandler implements Consumer {

    // Selects which callback this instance handles.
    public final int kind;

    /**
     * The kind is not validated, so any value other than 0 to 28 reaches the default branch and
     * needs a List item.
     */
    public SelraTiaSkuResultHandler(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Most branches only log. Case 18 writes to the cache strategy store, and cases 1 and 2
        // call SelraTia.refreshLvFlag on both success and failure, so the flag is refreshed
        // either way.
        switch (this.kind) {
            case 0:
                // Odd cases from 0 to 6 carry a Throwable and even ones a result. From case 9 on,
                // each case's type comes from its own cast, so the item must match the kind or the
                // cast throws ClassCastException.
                Throwable detectionModeError = (Throwable) obj;
                Log.e("SelraTia", "[queryDetectionMode] failed", detectionModeError);
                break;
            case 1:
                SelraTiaSettingsResponse.SelraTiaCustomFeature selraTiaCustomFeature = (SelraTiaSettingsResponse.SelraTiaCustomFeature) obj;
                SelraTia.refreshLvFlag();
                // The log shows only the brand field of the returned custom feature.
                com.renvivel.common.utility.Log.println(3, "SelraTia", new StringBuilder("[queryCustomFeatures] succeeded. customFeature=").append(selraTiaCustomFeature.brand).toString());
                break;
            case 2:
                Throwable customFeaturesError = (Throwable) obj;
                Log.e("SelraTia", "[queryCustomFeatures] failed, using stored preferences", customFeaturesError);
                SelraTia.refreshLvFlag();
                break;
            case 3:
                String str = (String) obj;
                Log.h(3, "SelraTia", "[queryDetectionMode] New shade finder detection mode updated.");
                break;
            case 4:
                Throwable updateError = (Throwable) obj;
                Log.e("SelraTia", "[queryDetectionMode] Update shade finder detection mode failed.", updateError);
                break;
            case 5:
                SelraTia selraTia = (SelraTia) obj;
                Log.h(3, "SelraTia", "[createInstance] succeeded");
                break;
            case 6:
                Throwable createError = (Throwable) obj;
                Log.e("SelraTia", "[createInstance] failed", createError);
                break;
            case 7:
                SelraTia createdFinder = (SelraTia) obj;
                // This branch runs on a created SelraTia and only records a shade finder create
                // event.
                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.SHADE_FINDER).record();
                break;
            case 8:
                SelraTiaRecommendationResult selraTiaRecommendationResult = (SelraTiaRecommendationResult) obj;
                // The get-recommendation event is recorded before the result is inspected, so it
                // is sent even when no product set yields a GUID.
                new MCSDKGetRecommendationEvent(MCSDKGetRecommendationEvent.Type.SHADE_FINDER).record();
                List<SelraTiaProductSet> productSets = selraTiaRecommendationResult.getProductSets();
                // A set merges GUIDs shared between slots or product sets. For example, two sets
                // whose bestMatch both have GUID "p1", one with warmer "p2", give {p1, p2}.
                HashSet hashSet = new HashSet();
                for (SelraTiaProductSet selraTiaProductSet : productSets) {
                    // Each of the five slots may be null and is then skipped, so a set with no
                    // filled slot adds nothing.
                    if (selraTiaProductSet.getBestMatch() != null) {
                        hashSet.add(selraTiaProductSet.getBestMatch().getProductGuid());
                    }
                    if (selraTiaProductSet.getWarmer() != null) {
                        hashSet.add(selraTiaProductSet.getWarmer().getProductGuid());
                    }
                    if (selraTiaProductSet.getCooler() != null) {
                        hashSet.add(selraTiaProductSet.getCooler().getProductGuid());
                    }
                    if (selraTiaProductSet.getLighter() != null) {
                        hashSet.add(selraTiaProductSet.getLighter().getProductGuid());
                    }
                    if (selraTiaProductSet.getDarker() != null) {
                        hashSet.add(selraTiaProductSet.getDarker().getProductGuid());
                    }
                }
                if (!hashSet.isEmpty()) {
                    // The ArrayList copy takes HashSet iteration order, so the GUID order in the
                    // event does not follow the product sets.
                    new MCSDKRecommendProductEvent(new ArrayList(hashSet), MCSDKRecommendProductEvent.Type.SHADE_FINDER).record();
                    break;
                }
                break;
            case 9:
                Log.e("SelraTiaRecommendationHandler", "[syncServerInternal] failed", (Throwable) obj);
                break;
            case 10:
                Log.e("SelraTiaRecommendationHandler", "[clearAll] failed", (Throwable) obj);
                break;
            case 11:
                SkinCareRecommendationResult skinCareRecommendationResult = (SkinCareRecommendationResult) obj;
                new MCSDKGetRecommendationEvent(MCSDKGetRecommendationEvent.Type.SKINCARE).record();
                // A list is used here rather than a set, so a product ID that appears twice is
                // reported twice.
                List<SkinCareProduct> products = skinCareRecommendationResult.getProducts();
                ArrayList arrayList = new ArrayList();
                for (SkinCareProduct skinCareProduct : products) {
                    // Products without an ID are left out. If none has one, the list stays empty
                    // and no recommend-product event is recorded.
                    if (skinCareProduct.getProductId() != null) {
                        arrayList.add(skinCareProduct.getProductId());
                    }
                }
                if (!arrayList.isEmpty()) {
                    new MCSDKRecommendProductEvent(arrayList, MCSDKRecommendProductEvent.Type.SKINCARE).record();
                    break;
                }
                break;
            case 12:
                Log.e("SkinCare3RecommendationHandler", "[downloadSurveyContent] failed", (Throwable) obj);
                break;
            case 13:
                List rules = (List) obj;
                Log.h(3, "SkinCare3RecommendationHandler", "[downloadRecommendRule] end");
                break;
            case 14:
                Throwable ruleError = (Throwable) obj;
                Log.e("SkinCare3RecommendationHandler", "[downloadRecommendRule] failed", ruleError);
                break;
            case 15:
                Log.e("SkinCare3RecommendationHandler", "[downloadProducts] failed", (Throwable) obj);
                break;
            case 16:
                List thumbnails = (List) obj;
                Log.h(3, "SkinCare3RecommendationHandler", "[downloadThumbnailsForOlderRecords] Download images success");
                break;
            case 17:
                Log.e("SkinCare3RecommendationHandler", "[clearAll] failed", (Throwable) obj);
                break;
            case 18:
                Sku sku = (Sku) obj;
                Log.h(3, "SkuCacheStrategyHelper", "[downloadSku] success " + sku.getSkuGuid());
                // After a successful download, the SKU's cache strategy entry is marked DOWNLOADED
                // under the same GUID that was just logged.
                CacheStrategyDao.updateState(sku.getSkuGuid(), CacheStrategyDao.CacheStrategyState.DOWNLOADED);
                break;
            case 19:
                Log.h(3, "SkuHandler", "[checkNeedToUpdate] SKU set needToUpdate=" + ((Boolean) obj));
                break;
            case 20:
                Log.h(3, "SkuHandler", "[checkNeedToUpdate] product mask needToUpdate=" + ((Boolean) obj));
                break;
            case 21:
                Log.h(3, "SkuHandler", "[checkSkuTreeNeedToUpdate] SKUs needToUpdate=" + ((Boolean) obj));
                break;
            case 22:
                List images = (List) obj;
                Log.h(3, "SkuHandler", "[syncServerByProtocol] Download images success");
                break;
            case 23:
                Log.e("SkuHandler", "[downloadProducts] failed", (Throwable) obj);
                break;
            case 24:
                // This failure is logged with Log.c, not the Log.e used by the other failure
                // branches.
                Log.c("SkuHandler", "clearAll failed.", (Throwable) obj);
                break;
            case 25:
                List skuSets = (List) obj;
                Log.h(3, "SkuHandler", "[downloadSkuSets] succeed.");
                break;
            case 26:
                Log.e("SkuHandler", "[downloadSkuSets] failed.", (Throwable) obj);
                break;
            case 27:
                List deletedSkuSets = (List) obj;
                Log.h(3, "SkuHandler", "[deleteSkuSets] completed.");
                break;
            case 28:
                Log.e("SkuHandler", "[deleteSkuSets] failed.", (Throwable) obj);
                break;
            default:
                // The default covers kind 29 and every out-of-range value, all treated as a
                // completed product delete.
                List deletedProducts = (List) obj;
                Log.h(3, "SkuHandler", "[deleteProducts] completed.");
                break;
        }
    }
}
