/*
 * Bundles many small RxJava lambdas into one class, and the type code fixed at construction picks
 * the behavior. accept collects pairs into a map or a set. apply maps values or errors for
 * authorization, cleanup error swallowing, product and SKU fetching, shade finder mode lookup and
 * conditional-info lookup. A code that has no case in the method being called falls into that
 * method's default branch. Several branches build RxJava operator objects directly instead of
 * using the fluent Single and Completable methods.
 */
package com.renvivel.perfectlib;

import io.reactivex.internal.operators.single.SingleError;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskInfo;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductMaskResponse;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuCategoryFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuItemFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuSdkFetcher;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.ConditionalInfo;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.ConditionalInfoDao;
import com.renvivel.perfectlib.rh.utility.networkcache.ProductIdsBuilder;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia.SelraTiaModeResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;
import com.google.common.collect.ImmutableMap;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableError;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RxFunctionAdapter implements Function, BiConsumer {
  public final int type;

  public RxFunctionAdapter(int type) {
    this.type = type;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void accept(Object origin, Object param2) {
    // Code 19 indexes ProductMaskInfo items by productGuid into a HashMap, so a later item with
    // the same GUID replaces the earlier one. Every other code adds a Boolean result to a set,
    // which the code 24 branch of apply can reduce to whether any step succeeded.
    switch (type) {
      case 19: {
        HashMap _map = (HashMap) origin;
        ProductMaskInfo _item = (ProductMaskInfo) param2;
        _map.put(_item.productGuid, _item);
        break;
      }
      default: {
        Set<Boolean> res = (Set<Boolean>) origin;
        Boolean success = (Boolean) param2;
        res.add(success);
        break;
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object apply(Object origin) {
    switch (type) {
      case 0: {
        Throwable throwable = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Completable completable;

        // An authorization rejection from the server stores its HTTP status under the preference
        // key and fails the Completable with that same error.
        if (throwable instanceof AuthorizationFailedException) {
          int statusCode = ((AuthorizationFailedException) throwable).getStatusCode();
          MakeupPreferences.getInstance().putIntIfChanged(statusCode, "45619df4-1ce2-41cf-bc62-64d8c0fc00dc");
          Log.d("PerfectLib", "[Authorization] server return error");
          ObjectHelper.requireNonNull(throwable, "error is null");
          completable = new CompletableError(throwable);
        } else if (MakeupPreferences.getInstance().getInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", 0) == HttpURLConnection.HTTP_OK) {
          Log.w("PerfectLib", "[Authorization] get the latest init response failed, use the previous one", throwable);
          completable = CompletableEmpty.INSTANCE;
        } else {
          // The Throwable from retrieve is thrown and caught at once. The Completable therefore
          // fails with whatever retrieve maps the error to, or with an exception raised inside
          // retrieve itself.
          try {
            throw InternalErrorRetriever.retrieve(throwable);
          } catch (Throwable ex) {
            Log.d("PerfectLib", "[Authorization] network error");
            completable = new CompletableError(ex);
          }
        }

        return completable;
      }
      // Codes 1 through 14, except 6, log the failure of a cleanup, release or init step under its
      // label and return an empty Completable. The error is swallowed and the surrounding chain
      // goes on.
      case 1: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "SkuHandler::clearAllCompletable", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 2: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "LookHandler::clearAllCompletable", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 3: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "NailLookHandler::clearAllCompletable", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 4: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "JewelryLookHandler::clearAllCompletable", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 5: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "TutorialHandler::clearAllCompletable", unused);
        return CompletableEmpty.INSTANCE;
      }
      // Code 6 runs a CacheClearTask of kind 5 first and only then re-emits the original error, so
      // the cache is cleared before subscribers see the failure. If the clearing itself fails,
      // that failure is emitted instead.
      case 6: {
        Throwable throwable = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        CacheClearTask task = new CacheClearTask(5);
        io.reactivex.internal.operators.completable.CompletableFromRunnable completable =
            new io.reactivex.internal.operators.completable.CompletableFromRunnable(task);
        io.reactivex.internal.operators.single.SingleError error = (SingleError) Single.error(throwable);
        return new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(error, completable);
      }
      case 7: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "CLFlurryAgentHelper::onStop", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 8: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "preload failed.", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 9: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "taskDisposables::dispose", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 10: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "skuHandler::release", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 11: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "lookHandler::release", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 12: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "TutorialHandler::release", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 13: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "cleanUp", unused);
        return CompletableEmpty.INSTANCE;
      }
      case 14: {
        Throwable unused = (Throwable) origin;
        ApplyEffectParams params = PerfectLib.effectParams;
        Log.e("PerfectLib", "DebugConfig::init.", unused);
        return CompletableEmpty.INSTANCE;
      }
      // Code 15 logs a release failure and returns the tag string, not a reactive type.
      case 15:
        Log.e("PhotoMakeup", "release failed", (Throwable) origin);
        return "PhotoMakeup";
      // Code 16 fetches by SKU id and maps the response with a MappingNameMapper of kind 5 that
      // carries the id.
      case 16: {
        String skuId = (String) origin;
        Single single = new SkuSdkFetcher(skuId).fetch();
        MappingNameMapper mapper = new MappingNameMapper(skuId, 5);
        return new io.reactivex.internal.operators.single.SingleMap<>(single, mapper);
      }
      // Code 17 flat-maps with a kind 7 mapper, so the mapper returns another Single per product
      // list. Code 22 instead maps synchronously with kind 6.
      case 17: {
        String featureType = (String) origin;
        Log.println(3, "ProductMaskHelper", "[syncServer] query product list for featureType="
            + featureType);
        Single single = new SkuItemFetcher(featureType).fetch();
        MappingNameMapper mapper = new MappingNameMapper(featureType, 7);
        return new io.reactivex.internal.operators.single.SingleFlatMap<>(single, mapper);
      }
      case 18:
        return ((ProductListResponse.ProductEntry) origin).getProductGUID();
      case 20: {
        List<String> _categoryIds = (List<String>) origin;
        return new SkuCategoryFetcher(_categoryIds).fetch();
      }
      case 21:
        return ((ProductMaskResponse) origin).getProducts();
      case 22: {
        String featureType = (String) origin;
        Log.println(3, "ProductMaskHelper", "[checkNeedToUpdate] query product list for featureType="
            + featureType);
        Single single = new SkuItemFetcher(featureType).fetch();
        MappingNameMapper mapper = new MappingNameMapper(featureType, 6);
        return new io.reactivex.internal.operators.single.SingleMap<>(single, mapper);
      }
      // Code 24 reduces the set filled by accept to true when at least one step reported success.
      // An empty set, or one holding only false, gives false.
      case 24: {
        Set<Boolean> res = (Set<Boolean>) origin;
        return res.contains(true);
      }
      // Code 25 converts the error through InternalErrorRetriever and re-emits the result as a
      // failed Single.
      case 25: {
        Throwable throwable = (Throwable) origin;
        boolean __lvEnabled = SelraTia.lvEnabled;
        Throwable internalException = InternalErrorRetriever.retrieve(throwable);
        return Single.error(internalException);
      }
      // Code 26 reads the detection mode from the response and saves it in the quick-launch
      // preferences before emitting it. It fails with NullPointerException if the result or its
      // mode is missing.
      case 26: {
        RequestTask.Response response = (RequestTask.Response) origin;
        boolean __lvEnabled = SelraTia.lvEnabled;
        SelraTiaModeResponse result = (SelraTiaModeResponse) response.getResult();
        Objects.requireNonNull(result);
        String detectionMode = result.getResult().mode;
        Objects.requireNonNull(detectionMode, "shade finder detection mode should not be null");
        Log.println(3, "SelraTia", "[queryDetectionMode] queried shade finder detect mode=".concat(detectionMode));
        QuickLaunchPreferenceHelper.preferences.putStringIfChanged("KEY_SHADE_FINDER_DETECT_MODE", detectionMode);
        return detectionMode;
      }
      case 27:
        return ((ProductInfo) origin).skuGuid;
      // Code 28 loads the ConditionalInfo rows whose GUID is in the given list and returns them as
      // an immutable map keyed by GUID.
      case 28: {
        List productGuids = (List) origin;
        BaseDao dao = ConditionalInfoDao.instance;
        SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        // The GUIDs are embedded in the selection through escapeAndJoin, not bound as arguments,
        // which is why the selection args passed to query are null.
        String selection = "GUID IN (" + DBUtility.escapeAndJoin(productGuids) + ")";
        Cursor cursor = null;
        List conditionalInfos;
        try {
          cursor = db.query("ConditionalInfo", Contract.ConditionalInfo.columnNames, selection, null, null,
              null, null, null);
          conditionalInfos = dao.toList(cursor);
        } catch (Throwable throwable) {
          Log.e("ConditionalInfoDao", "getByGuids", throwable);
          throw throwable;
        } finally {
          IO.closeQuietly(cursor);
        }

        // Index the rows by GUID; duplicate GUIDs are rejected.
        Iterator iterator = conditionalInfos.iterator();
        // The resulting map keeps the cursor's row order, since a Guava ImmutableMap iterates in
        // insertion order.
        ImmutableMap.Builder builder = new ImmutableMap.Builder<>();
        while (iterator.hasNext()) {
          Object value = iterator.next();
          ConditionalInfo conditionalInfo = (ConditionalInfo) value;
          // A null element in the list fails here with NullPointerException before it reaches the
          // builder.
          Objects.requireNonNull(conditionalInfo);
          builder.put(conditionalInfo.guid, value);
        }
        try {
          return builder.build();
        } catch (IllegalArgumentException e) {
          throw new IllegalArgumentException(e.getMessage()
              + ". To index multiple values under a key, use Multimaps.index.");
        }
      }
      // Any code without its own case here, such as 19 or 23, builds product ids for the given
      // category ids.
      default: {
        List<String> _categoryIds = (List<String>) origin;
        return new ProductIdsBuilder(_categoryIds).fetch();
      }
    }
  }
}
