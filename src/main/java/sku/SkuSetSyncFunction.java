/*
 * Turns a fetched list of SKU set payloads into the Single that syncs them. It first checks that
 * every requested set ID came back. It then groups jewelry item refs and non-jewelry pattern GUIDs
 * by BeautyMode. Without server sync, it chains a template download, a jewelry SKU query, a
 * download step and SkuInitFunction. With server sync, it only runs an f_2 action on the io
 * scheduler. Both paths end by emitting the payload list.
 */
package sku;

import android.text.TextUtils;

import androidx.media3.exoplayer.audio.f_2;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.photo.template.ResultCallback;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.HashMultimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.schedulers.Schedulers;

import facebook.graph.SdkCallbackDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class SkuSetSyncFunction implements Function {
  public SkuSetSyncFunction(List skuSetIds, boolean syncWithServer, DownloadTaskCancelable downloadTask, boolean refreshDb
  ) {
    this.skuSetIds = skuSetIds;
    this.syncWithServer = syncWithServer;
    this.downloadTask = downloadTask;
    this.refreshDb = refreshDb;
  }


  /**
   * The requested set IDs; apply() fails unless each of them appears among the payloads.
   */
  public final List skuSetIds;
  public final boolean syncWithServer;
  /**
   * Given to both the template download and the b_2 download step.
   */
  public final DownloadTaskCancelable downloadTask;
  public final boolean refreshDb;

  @Override
  public final Object apply(Object input) {
    List skuSetList = (List) input;
    Pattern pattern = SkuSetUnit.SP_PATTERN;
    Log.println(Log.DEBUG, "SkuSetUnit", "[queryAndSyncToDB] getSkuSetList::size=" + skuSetList.size());
    // Copied so that removing found IDs leaves the field untouched; whatever remains was requested
    // but not returned. Example: requesting [A, B, C] and receiving A and C leaves [B], which
    // triggers the exception. remove drops one occurrence per payload, so a duplicate request such
    // as [A, A] with a single A payload also fails.
    ArrayList idListToQuery = new ArrayList<>(this.skuSetIds);
    // Keyed by BeautyMode; a HashMultimap keeps each mode/value pair once, so a GUID repeated
    // under the same mode is stored once.
    HashMultimap templateSetWithTypes = HashMultimap.create();
    HashMultimap jewelrySetWithTypes = HashMultimap.create();

    for (SkuResponse.SkuPayload payload : (List<SkuResponse.SkuPayload>) skuSetList) {
      Log.println(Log.DEBUG, "SkuSetUnit", new StringBuilder("[queryAndSyncToDB] getSkuSetList::skuSetId=")
              .append(payload.skuSetId).toString());
      idListToQuery.remove(payload.skuSetId);
      BeautyMode mode = BeautyMode.valueOfSkuFeatureType(payload.type);
      // Jewelry payloads contribute their item refs and skip pattern collection entirely.
      if (SkuSetUnit.isJewelryMode(mode)) {
        jewelrySetWithTypes.putAll(mode, payload.getItems());
        continue;
      }
      ArrayList patternGuids = new ArrayList<>();
      for (JsonObject patternObject : payload.supportedPatterns) {
        JsonElement element = patternObject.get("pattern_guid");
        // A missing key yields null and JSON null is not a JsonPrimitive, so both are skipped, as
        // are objects, arrays and empty strings.
        if (element instanceof JsonPrimitive) {
          String patternGuid = element.getAsString();
          if (!TextUtils.isEmpty(patternGuid)) {
            patternGuids.add(patternGuid);
          }
        }
      }
      templateSetWithTypes.putAll(mode, patternGuids);
    }

    if (!idListToQuery.isEmpty()) {
      Log.d("SkuSetUnit", "[queryAndSyncToDB] Can't get these SKU sets=" + idListToQuery);
      // An exception thrown in apply() reaches the stream as an error signal instead of a returned
      // Single.
      throw new RuntimeException("Can't get these SKU sets=" + idListToQuery);
    }

    Single single;
    if (!this.syncWithServer) {
      ArrayList templateGuidList = new ArrayList<>();
      // The same templateGuidList object goes to b_2 and to SkuInitFunction. SkuInitFunction zips
      // its contents only at subscription time, so every Single the list holds by then is waited
      // on.
      templateGuidList.add(IdSystemDataHelper.getDownloadIdSystemSingle(
              SkuSetUnit.toTemplateList(templateSetWithTypes), "", NetworkTaskManager.TaskPriority.LOW, this.downloadTask));
      HashSet querySkusGuidSet = new HashSet<>();
      HashSet queryItemsGuidSet = new HashSet<>();
      Iterator modeIterator = jewelrySetWithTypes.keySet().iterator();

      while (modeIterator.hasNext()) {
        for (SkuResponse.SkuItemRef itemRef : (Set<SkuResponse.SkuItemRef>) jewelrySetWithTypes.get((BeautyMode) modeIterator.next())) {
          // Each SKU is queried once; its item is remembered for filtering the results
          if (!querySkusGuidSet.contains(itemRef.skuGuid)) {
            querySkusGuidSet.add(itemRef.skuGuid);
            queryItemsGuidSet.add(itemRef.itemGuid);
          }
        }
      }

      SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder builder = new SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder();
      builder.priority = NetworkTaskManager.TaskPriority.NORMAL;
      builder.cacheEnabled = false;
      builder.networkEnabled = false;
      builder.retryOnFailure = false;
      // Only the distinct SKU GUIDs are queried; queryItemsGuidSet keeps the item of the first ref
      // seen for each SKU and is given to ResultCallback for the mapping step.
      Single skuQuery = SkuManager.queryByGuids(querySkusGuidSet, 0, new SkuManager.SkuManagerOptions(builder));
      SdkCallbackDispatcher mapper = new SdkCallbackDispatcher(6);
      SingleFlatMapIterableObservable mappedSkus = new SingleFlatMapIterableObservable(skuQuery, mapper);
      ResultCallback itemFilter = new ResultCallback(queryItemsGuidSet, 15);
      // Query results are flattened into an Observable, mapped through ResultCallback, and
      // collected into one list (capacity hint 16) before the download step.
      ObservableToListSingle filteredItems = new ObservableToListSingle<>(new ObservableMap<>(mappedSkus, itemFilter), 16);
      androidx.compose.foundation.text.b_2 downloadConsumer = new androidx.compose.foundation.text.b_2(17, templateGuidList, this.downloadTask);
      SingleFlatMap withDownloads = new SingleFlatMap<>(filteredItems, downloadConsumer);
      // skuSetList becomes initDomains, so this branch also finishes by emitting the payload list.
      SkuInitFunction initFunction = new SkuInitFunction(templateGuidList, skuSetList, this.refreshDb);
      single = new SingleFlatMap<>(withDownloads, initFunction);
    } else {
      Log.println(Log.DEBUG, "PanelDataCenter", "Start syncSkuSetDBWithServer");
      f_2 syncAction = new f_2((List) skuSetList, this.refreshDb);
      // Emits skuSetList once the action completes, which matches the value of the other branch.
      single = new CompletableFromAction(syncAction).subscribeOn(Schedulers.io())
              .toSingleDefault(skuSetList);
    }
    return single;
  }


}
