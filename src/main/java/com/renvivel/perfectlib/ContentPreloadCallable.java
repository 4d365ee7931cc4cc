/*
 * Loads preset content from local folders for one of five jobs, chosen by mode when the object is
 * built: SKU sets (0), looks (1), fun sticker templates (2), the listing of the built-in folder
 * (3), and SKUs (any other value). The SKU set, look and SKU jobs each read a version file and a
 * metadata.json from a folder path held by the shared ContentPreloader, parse them with Gson,
 * cross-check GUIDs between the two files and filter by version. Looks and SKUs report per-item
 * problems to the preloader's callback, while the SKU set job fails as a whole. The result type
 * differs per mode (Completable, HashMap, Collection, String[], Observable), so the caller must
 * know which mode it built in order to cast what call() returns.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.PfCommons;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.DatabaseOpenHelper;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.networkmanager.task.GetMakeupItemListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuResponse;
import com.renvivel.perfectlib.photo.template.SkuSetSyncTask;
import com.renvivel.perfectlib.photo.template.TemplateStrings;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

import unnamed.StringConcat;

/**
 * Both fields are final and set once, so one instance always performs the same job; calling call()
 * again rereads the files each time.
 */
public final class ContentPreloadCallable implements Callable {
    public final int mode;
    public final ContentPreloader preloader;

    public ContentPreloadCallable(ContentPreloader contentPreloader, int mode) {
        this.mode = mode;
        this.preloader = contentPreloader;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        ContentPreloader preloader = this.preloader;
        // Mode values other than 0 to 3 all fall through to the SKU job in default.
        switch (this.mode) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                String skuSetFolder = preloader.skuSetPath;
                String versionFilePath = StringConcat.concatStrings(skuSetFolder, "SKU_SET_info.json", builder);
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadSkuSet] read versionFilePath=" + versionFilePath);
                String versionJson = preloader.readFileText(versionFilePath);
                ContentPreloader.SkuSetIds skuSetIds = (ContentPreloader.SkuSetIds) GsonHelper.plainGson.fromJson(versionJson, ContentPreloader.SkuSetIds.class);
                ArrayList guids = new ArrayList<>();
                Completable completable;
                // Every listed set must have makeupVer within 1.0 to 9.0 inclusive; for example
                // 9.0 passes while 9.5 or 0.5 stops the whole job. Float.compare also orders NaN
                // above 9.0, so a NaN version is refused too.
                for (ContentPreloader.SkuSetIds.SkuSetId skuSetId : skuSetIds.skuSets) {
                    guids.add(skuSetId.guid);
                    if (Float.compare(skuSetId.makeupVer, 1.0f) < 0 || Float.compare(9.0f, skuSetId.makeupVer) < 0) {
                        Log.println(3, "ContentPreloader", "Version of skuSetID : " + skuSetId.guid + " is not supported.");
                        // One unsupported set ends the loop and returns an already completed
                        // Completable, so no set from this file reaches the database, not even the
                        // ones checked before it.
                        completable = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                        return completable;
                    }
                }
                String metadataFilePath = TemplateStrings.concat(skuSetFolder, "metadata.json");
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadSkuSet] read metadataFilePath=" + metadataFilePath);
                String metadataJson = preloader.readFileText(metadataFilePath);
                // Starts as a copy of every GUID from the info file and shrinks by each payload's
                // skuSetId; ArrayList.remove drops only the first match, so a GUID listed twice
                // needs two payloads to clear.
                ArrayList missingGuids = new ArrayList<>(guids);
                com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse response = (com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse) GsonHelper.plainGson.fromJson(metadataJson, com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse.class);
                for (com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse.SkuPayload skuSet : (ArrayList<com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse.SkuPayload>) response.getPayloads()) {
                    com.renvivel.common.utility.Log.println(3, "ContentPreloader", new StringBuilder("[queryAndSyncToDB] getSkuSetList::skuSetId=").append(skuSet.skuSetId).toString());
                    missingGuids.remove(skuSet.skuSetId);
                }
                // Any GUID left over means metadata.json lacks that set, which fails the whole job
                // with an unchecked exception rather than a per-item callback error.
                if (!missingGuids.isEmpty()) {
                    Log.error("ContentPreloader", "[queryAndSyncToDB] Can't get these SKU sets=" + missingGuids);
                    throw new RuntimeException("Can't get these SKU sets=" + missingGuids);
                }
                List payloads = response.getPayloads();
                Log.println(3, "PanelDataCenter", "Start syncSkuSetDBWithServer");
                // Syncs the SkuSet table with the payloads (SkuSetSyncTask kind 0), dropping sets not listed.
                io.reactivex.functions.Action syncAction = () -> {
                    SQLiteDatabase database = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
                    DBUtility.runRunnableInTransaction(database, new SkuSetSyncTask(database, payloads, true, 0));
                };
                // Nothing touches the database yet: the action runs only when the caller
                // subscribes, and then on the io scheduler inside a single transaction.
                completable = new io.reactivex.internal.operators.completable.CompletableFromAction(syncAction).subscribeOn(Schedulers.io());
                return completable;
            }
            case 1: {
                StringBuilder builder = new StringBuilder();
                String lookFolder = preloader.lookPath;
                String versionFilePath = StringConcat.concatStrings(lookFolder, "LOOK_info.json", builder);
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadLook] read versionFilePath=" + versionFilePath);
                String versionJson = preloader.readFileText(versionFilePath);
                ContentPreloader.LookVersions lookVersions = (ContentPreloader.LookVersions) GsonHelper.plainGson.fromJson(versionJson, ContentPreloader.LookVersions.class);
                Log.println(3, "ContentPreloader", "[preloadLook] check versions, size=" + lookVersions.looks.size());
                // Plain concatenation here, so lookPath must end with a path separator for the
                // file to be found.
                String metadataFilePath = lookFolder + "metadata.json";
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadLook] read metadataFilePath=" + metadataFilePath);
                String metadataJson = preloader.readFileText(metadataFilePath);
                ArrayList makeupItems = new GetMakeupItemListResponse(metadataJson).makeupItems;
                io.reactivex.Observable source = Observable.fromIterable(lookVersions.looks);
                TaskCallable mapSupplier = new TaskCallable(5);
                IndexSwitchFactory collector = new IndexSwitchFactory(1);
                // Folds every LOOK_info entry into one map and blocks until it is built; below it
                // is looked up by look GUID and its values are cast to Float versions.
                Map versionMap = (Map) new io.reactivex.internal.operators.observable.ObservableCollectSingle<>(source, mapSupplier, collector).blockingGet();
                HashMap lookMap = new HashMap<>();
                for (MakeupLookMetadata makeupItem : (ArrayList<MakeupLookMetadata>) makeupItems) {
                    String guid = makeupItem.guid;
                    Float version = (Float) versionMap.get(guid);
                    // A look present only in metadata.json is reported to the preloader callback
                    // as a ContentIssueException and skipped, and the remaining looks still load.
                    // The reverse case, a GUID only in LOOK_info.json, is not checked in this
                    // mode.
                    if (version == null) {
                        String message = TemplateStrings.concat(guid, " is only defined in metadata.json, also has to be defined in LOOK_info.json!");
                        Log.error("ContentPreloader", "[preloadLook] " + message);
                        ContentIssueException exception = new ContentIssueException(message);
                        preloader.callback.addError(guid, exception);
                        continue;
                    }
                    String type = makeupItem.type;
                    float supportedVersion;
                    // Type names match regardless of case. Nail looks are checked against 15.0,
                    // Look, Earrings and EyeWear against TemplateUtils.MAKEUP_VERSION, and any
                    // other type is dropped without an error.
                    if ("NailLook".equalsIgnoreCase(type)) {
                        supportedVersion = 15.0f;
                    } else {
                        if (!"Look".equalsIgnoreCase(type) && !"Earrings".equalsIgnoreCase(type) && !"EyeWear".equalsIgnoreCase(type)) {
                            continue;
                        }
                        supportedVersion = TemplateUtils.MAKEUP_VERSION;
                    }
                    // The version read from LOOK_info and the type's supported version are both
                    // handed to putValidMetadata along with the map it fills.
                    preloader.putValidMetadata(lookMap, makeupItem, version, supportedVersion);
                }
                // Returned as a plain map, not wrapped in a reactive type; it is empty when no
                // look is put into it.
                return lookMap;
            }
            case 2: {
                StringBuilder builder = new StringBuilder();
                // No version file is read for fun stickers; the templates list from metadata.json
                // is returned unfiltered.
                String metadataFilePath = StringConcat.concatStrings(preloader.funStickerPath, "metadata.json", builder);
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadFunStickerContent] read metadataFilePath=" + metadataFilePath);
                String metadataJson = preloader.readFileText(metadataFilePath);
                Collection templates = ((ContentPreloader.FunStickerMetadata) GsonHelper.plainGson.fromJson(metadataJson, ContentPreloader.FunStickerMetadata.class)).templates;
                Log.println(3, "ContentPreloader", "[preloadFunStickerContent] parse templates, size=" + templates.size());
                return templates;
            }
            case 3: {
                // useLocalFolder chooses between a directory on the device and the app's bundled
                // assets under the same path.
                boolean useFileSystem = preloader.useLocalFolder;
                String rootFolder = preloader.builtInPath;
                String[] names;
                if (useFileSystem) {
                    // File.list returns null when the path is not a directory or cannot be read,
                    // which the check below turns into a NullPointerException carrying the path.
                    names = new File(rootFolder).list();
                } else {
                    // AssetManager.list may throw IOException, which call() passes on to its
                    // caller.
                    names = PfCommons.getApplicationContext().getAssets().list(rootFolder);
                }
                Objects.requireNonNull(names, TemplateStrings.join("asset folder is invalid, path=", rootFolder));
                // Only bare entry names are returned, without the folder prefix, and the array may
                // be empty.
                return names;
            }
            default: {
                StringBuilder builder = new StringBuilder();
                String skuFolder = preloader.skuPath;
                String versionFilePath = StringConcat.concatStrings(skuFolder, "SKU_info.json", builder);
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadSku] read versionFilePath=" + versionFilePath);
                String versionJson = preloader.readFileText(versionFilePath);
                ContentPreloader.SkuVersions skuVersions = (ContentPreloader.SkuVersions) GsonHelper.plainGson.fromJson(versionJson, ContentPreloader.SkuVersions.class);
                Log.println(3, "ContentPreloader", "[preloadSku] check versions, size=" + skuVersions.skus.size());
                // Plain concatenation again, so skuPath must end with a path separator.
                String metadataFilePath = skuFolder + "metadata.json";
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadSku] read metadataFilePath=" + metadataFilePath);
                String metadataJson = preloader.readFileText(metadataFilePath);
                Collection skus = new SkuResponse(metadataJson).skus;
                // toList copies the transformed values once, so each contains check below scans a
                // fixed list.
                List skuGuids = FluentIterable.from(skus).transform(new MakeupFunction(24)).toList();
                HashMap versionMap = new HashMap<>();
                Iterator<ContentPreloader.SkuVersions.SkuVersion> iterator = skuVersions.skus.iterator();
                PerfectLib.InitialCallbackWrapper initialCallback = preloader.callback;
                // First pass indexes SKU_info entries by guid, where a later duplicate replaces an
                // earlier one, and reports each guid that metadata.json does not contain; such
                // entries are only reported and never inserted.
                while (iterator.hasNext()) {
                    ContentPreloader.SkuVersions.SkuVersion skuVersion = iterator.next();
                    versionMap.put(skuVersion.guid, skuVersion);
                    if (!skuGuids.contains(skuVersion.guid)) {
                        StringBuilder messageBuilder = new StringBuilder("sku id=");
                        String message = StringConcat.concatStrings(skuVersion.guid, " only define in file SKU_info.json, also has to define in metadata.json!", messageBuilder);
                        Log.error("ContentPreloader", "[preloadSku] " + message);
                        initialCallback.addError(skuVersion.guid, new ContentIssueException(message));
                    }
                }
                ArrayList supportedSkus = new ArrayList<>();
                // Second pass walks the metadata SKUs; one without a SKU_info entry is reported
                // and skipped.
                for (Sku2 sku : (Collection<Sku2>) skus) {
                    ContentPreloader.SkuVersions.SkuVersion skuVersion = (ContentPreloader.SkuVersions.SkuVersion) versionMap.get(sku.skuGUID);
                    if (skuVersion == null) {
                        StringBuilder messageBuilder = new StringBuilder("sku id=");
                        String message = StringConcat.concatStrings(sku.skuGUID, " only define in file metadata.json, also has to define in SKU_info.json correctly!", messageBuilder);
                        Log.error("ContentPreloader", "[preloadSku] " + message);
                        initialCallback.addError(sku.skuGUID, new ContentIssueException(message));
                        continue;
                    }
                    // Kept only when 1.0 <= makeupVer <= the makeup version supported for the
                    // SKU's type and 1.0 <= skuFormatVer <= 4.0. Example: makeupVer 2.0 against a
                    // type limit of 3.0 with skuFormatVer 4.0 is kept, while the same SKU with
                    // skuFormatVer 4.5 is dropped. Failing this filter raises no callback error;
                    // only the size log below shows it.
                    if (Float.compare(skuVersion.makeupVer, 1.0f) >= 0
                            && Float.compare(SkuBeautyMode.FeatureType.getMakeupVersion(sku.type), skuVersion.makeupVer) >= 0
                            && Float.compare(skuVersion.skuFormatVer, 1.0f) >= 0
                            && Float.compare(4.0f, skuVersion.skuFormatVer) >= 0) {
                        supportedSkus.add(sku);
                    }
                }
                Log.println(3, "ContentPreloader", "[preloadSku] preload metadata size=" + skus.size() + ", after version filter size=" + supportedSkus.size());
                ImmutableSet supportedFeatures = ApplyEffectUtility.skinAndTeethModes;
                SQLiteDatabase writableDatabase = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
                // Unlike the SKU set job, the database write happens now, on the calling thread
                // and inside one transaction; the Observable only replays the list that
                // SkuInsertCallable returned.
                return Observable.fromIterable((List) DBUtility.runInTransaction(writableDatabase, new SkuInsertCallable(supportedSkus, writableDatabase)));
            }
        }
    }
}
