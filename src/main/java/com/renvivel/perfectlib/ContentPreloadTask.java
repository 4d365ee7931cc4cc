/*
 * Builds the RxJava pipeline that preloads content, skipping what the database already holds, and
 * supplies the filter and mapping steps that pipeline is made of; the int kind picks which step an
 * instance performs. apply with kind 2 chains stages that run one after another: id system
 * components, fun sticker templates, SKUs, a callable stage, looks, and finally product mapping
 * files for each feature type. Inside the stages, test drops ids already stored and records them
 * in the preloader's shared preloadedIds set. apply turns each remaining item into a Single or
 * Observable that loads it, with a resume handler that receives its errors.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.PfCommons;
import com.renvivel.common.android.Apk;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.makeupitem.ReferenceElementInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.shape.ShapeDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.texture.TextureInfoDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.photo.template.TemplateStrings;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.io.Closeables;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import unnamed.StringConcat;

public final class ContentPreloadTask implements Function, Predicate, SkuDataForProtocol.ExtraInfoImageProcessor {
    /**
     * Selects the branch of test or apply; the instances built in this class use 4 and 6 as
     * filters and 0, 1, 3, 5, 8 and 9 as mapping functions.
     */
    public final int kind;
    public final ContentPreloader preloader;

    public ContentPreloadTask(ContentPreloader preloader, int kind) {
        this.kind = kind;
        this.preloader = preloader;
    }

    @Override
    public boolean test(Object obj) {
        // Each predicate keeps an id only when nothing is stored for it, and adds ids that are
        // already stored to preloadedIds, so they still count as preloaded even though no work is
        // scheduled for them.
        switch (kind) {
            case 4:
                String id = (String) obj;
                SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
                boolean needsPreload = false;
                // An id found in any one of the pattern, texture or shape tables counts as stored;
                // only a miss in all three keeps it for preloading.
                if (PatternInfoDao.getById(readableDatabase, id) == null && TextureInfoDao.getByGuid(readableDatabase, id) == null && ShapeDao.getShapeTemplate(readableDatabase, id) == null) {
                    needsPreload = true;
                } else {
                    preloader.preloadedIds.add(id);
                    Log.log(Log.DEBUG, "ContentPreloader", "[preloadIdSystemContent] pass already in database component, id=" + id);
                }
                return needsPreload;
            // Reached with kind 6 in the fun sticker stage; there the template's guid is checked
            // against the id system info table.
            default:
                ContentPreloader.FunStickerMetadata.Template template = (ContentPreloader.FunStickerMetadata.Template) obj;
                ContentPreloader instance = preloader;
                String id2 = template.guid;
                boolean notStored = !IdSystemInfoDao.getById(YMKDatabase.getReadableDatabase(), id2).isPresent();
                if (notStored) {
                    return notStored;
                }
                instance.preloadedIds.add(id2);
                Log.log(Log.DEBUG, "ContentPreloader", "[preloadFunStickerContent] pass already in database component, id=" + id2);
                return notStored;
        }
    }

    @Override
    public Object apply(Object obj) {
        ContentPreloader preloader2 = preloader;
        switch (kind) {
            // Receives the guid-to-metadata map of the look stage and returns an Observable of the
            // items that still need loading.
            case 0: {
                Map map = (Map) obj;
                List<MakeupLookMetadata> createdItems = new ArrayList<>();
                List<MakeupLookMetadata> modifiedItems = new ArrayList<>();
                // Items that are not Look or NailLook are reference elements; they are marked
                // preloaded before the database check, and they are kept only when no reference
                // element row exists for their guid.
                for (MakeupLookMetadata makeupLookMetadata : (Collection<MakeupLookMetadata>) map.values()) {
                    boolean isLook = "Look".equalsIgnoreCase(makeupLookMetadata.type);
                    String guid = makeupLookMetadata.guid;
                    String message;
                    if (!isLook && !"NailLook".equalsIgnoreCase(makeupLookMetadata.type)) {
                        preloader2.preloadedIds.add(guid);
                        if (ReferenceElementInfoDao.getById(YMKDatabase.getReadableDatabase(), guid) == null) {
                            createdItems.add(makeupLookMetadata);
                            continue;
                        }
                        message = "[preloadLook] pass already in database reference_element, id=";
                    } else {
                        // A look needs every referenced element to be a key of the same map, since
                        // elements are loaded only from this map; a missing one fails that look
                        // through the callback and skips it, while the other items go on.
                        boolean allReferenceElementExist = true;
                        for (MakeupLookMetadata.ReferenceElement referenceElement : (ArrayList<MakeupLookMetadata.ReferenceElement>) makeupLookMetadata.references) {
                            if (!map.containsKey(referenceElement.guid)) {
                                Log.d("ContentPreloader", "[isReferenceElementIdIntegrity] lack of element id=" + referenceElement.guid);
                                allReferenceElementExist = false;
                            }
                        }
                        if (!allReferenceElementExist) {
                            String format = "preload failed, lack of reference_element, id=" + guid;
                            Log.d("ContentPreloader", format);
                            preloader2.callback.onFailure(guid, new ContentIssueException(format));
                            continue;
                        }
                        // A look is reloaded only when its metadata is newer than the stored
                        // update time; its cache is cleared first. For example, lastModified 200
                        // against a stored time of 100 reloads it, and 100 against 100 skips it.
                        long updateTime = LookHandler.getUpdateTime(makeupLookMetadata);
                        if (makeupLookMetadata.lastModified > updateTime) {
                            CacheCleaner.clearLookCache(guid, true);
                            modifiedItems.add(makeupLookMetadata);
                            continue;
                        }
                        message = "[preloadLook] pass already in database look, id=";
                    }
                    com.renvivel.common.utility.Log.println(Log.DEBUG, "ContentPreloader", message + guid);
                }
                Log.log(Log.DEBUG, "ContentPreloader", "[preloadLook] preload referenceElementList.size()=" + createdItems.size() + ", lookList.size()=" + modifiedItems.size());
                // Elements are emitted before looks whatever the map's iteration order, so a map
                // holding a new element A and a newer look L emits A, then L.
                List<MakeupLookMetadata> mergedList = new ArrayList<>(createdItems);
                mergedList.addAll(modifiedItems);
                return Observable.fromIterable(mergedList);
            }
            // The Single is deferred, so the GlCallable factory runs only when the look stage
            // subscribes; errors go to ChainedFunction instead of ending the stage directly.
            case 1: {
                MakeupLookMetadata metadata = (MakeupLookMetadata) obj;
                return new io.reactivex.internal.operators.single.SingleResumeNext<>(new io.reactivex.internal.operators.single.SingleMap<>(new io.reactivex.internal.operators.single.SingleDefer<>(new GlCallable(1, preloader2, metadata)), new MakeupCompleteFunction(metadata, 1)), new ChainedFunction(1, preloader2, metadata));
            }
            // The resulting Completable runs each stage only after the previous one completes,
            // because CompletableAndThenCompletable subscribes to its second part when the first
            // finishes.
            case 2: {
                Long skuId = (Long) obj;
                // Id system components
                io.reactivex.Single componentList = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(new io.reactivex.internal.operators.observable.ObservableFilter<>(new io.reactivex.internal.operators.observable.ObservableFilter<>(new ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(new io.reactivex.internal.operators.observable.ObservableFromCallable<>(new ContentPreloadCallable(preloader2, 3)), new MultiFunction(23)), new MultiFunction(28)), new MultiFunction(29)), new ContentPreloadTask(preloader2, 4)), new ContentPreloadTask(preloader2, 5), false).toList();
                // An error anywhere in the component list goes to LookStepFunction(0), and
                // ModuleCleanupAction(8) runs only when this stage completes.
                io.reactivex.Completable componentStage = new io.reactivex.internal.operators.completable.CompletableResumeNext(new io.reactivex.internal.operators.completable.CompletableFromSingle<>(componentList), new LookStepFunction(0)).doOnComplete(new ModuleCleanupAction(8));
                // Fun sticker templates
                io.reactivex.Single funStickerList = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(new io.reactivex.internal.operators.observable.ObservableFilter<>(new io.reactivex.internal.operators.observable.ObservableFilter<>(new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(new io.reactivex.internal.operators.observable.ObservableFromCallable<>(new ContentPreloadCallable(preloader2, 2)), Functions.identity()), new PreloadFilter(0)), new ContentPreloadTask(preloader2, 6)), new ContentPreloadTask(preloader2, 8), false).toList();
                io.reactivex.Completable funStickerStage = new io.reactivex.internal.operators.completable.CompletableResumeNext(new io.reactivex.internal.operators.completable.CompletableFromSingle<>(funStickerList), new LookStepFunction(1)).doOnComplete(new ModuleCleanupAction(9));
                io.reactivex.internal.operators.completable.CompletableAndThenCompletable firstStages = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(componentStage, funStickerStage);
                // SKUs
                io.reactivex.Single skuResult = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(new io.reactivex.internal.operators.observable.ObservableDefer(new ContentPreloadCallable(preloader2, 4)), new ContentPreloadTask(preloader2, 9), false).toList().doOnSuccess(new PreloadResultHandler(8));
                io.reactivex.Completable skuStage = new io.reactivex.internal.operators.completable.CompletableResumeNext(new io.reactivex.internal.operators.completable.CompletableFromSingle<>(skuResult), new MultiFunction(22)).doOnComplete(new ModuleCleanupAction(5));
                io.reactivex.internal.operators.completable.CompletableAndThenCompletable skuStages = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(firstStages, skuStage);
                // This stage runs ContentPreloadCallable(0) once for its completion alone, and
                // sends its errors to MultiFunction(24).
                io.reactivex.Completable callableStage = new io.reactivex.internal.operators.completable.CompletableResumeNext(new io.reactivex.internal.operators.completable.CompletableFromCallable(new ContentPreloadCallable(preloader2, 0)), new MultiFunction(24)).doOnComplete(new ModuleCleanupAction(6));
                io.reactivex.internal.operators.completable.CompletableAndThenCompletable callableStages = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(skuStages, callableStage);
                // Looks
                io.reactivex.Single lookResult = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new ContentPreloadCallable(preloader2, 1)), new ContentPreloadTask(preloader2, 0)), new ContentPreloadTask(preloader2, 1), false).toList().doOnSuccess(new PreloadResultHandler(9));
                io.reactivex.Completable lookStage = new io.reactivex.internal.operators.completable.CompletableResumeNext(new io.reactivex.internal.operators.completable.CompletableFromSingle<>(lookResult), new MultiFunction(25)).doOnComplete(new ModuleCleanupAction(7));
                io.reactivex.internal.operators.completable.CompletableAndThenCompletable lookStages = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(callableStages, lookStage);
                // Product mapping files of the feature types
                Observable featureTypes = Observable.fromArray(SkuBeautyMode.FeatureType.values());
                // Feature types are filtered and converted by the two MultiFunctions; kind 3 casts
                // each result to String and may return an empty Observable, so a feature type with
                // no mapping file adds nothing to the list passed to listMapper.
                io.reactivex.Single mappingResult = new ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableFilter<>(featureTypes, new MultiFunction(26)), new MultiFunction(27)).flatMap(new ContentPreloadTask(preloader2, 3)).toList().doOnSuccess(ProductMappingUtility.listMapper);
                // The mapping files are read only after the look stage completes.
                return new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(lookStages, new io.reactivex.internal.operators.completable.CompletableFromSingle<>(mappingResult));
            }
            // Returns an Observable that reads one feature type's mapping file, or an empty one
            // when the file is absent, so a missing file never fails the mapping stage.
            case 3: {
                String featureType = (String) obj;
                boolean useLocalFolder = preloader2.useLocalFolder;
                String mappingPath = preloader2.mappingPath;
                Object source;
                // The mapping file comes from the local folder or from the APK assets.
                if (useLocalFolder) {
                    // The local file is built as mappingPath/featureType.json through File's
                    // parent-and-child form, while the asset path below is joined by plain
                    // concatenation, so there mappingPath must carry its own trailing separator.
                    File file = new File(mappingPath, TemplateStrings.concat(featureType, ".json"));
                    if (!file.exists()) {
                        Log.log(Log.DEBUG, "ContentPreloader", "Feature type \"" + featureType + "\" isn't existed.");
                        return io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    }
                    // A directory named like the mapping file also yields an empty result instead
                    // of a read failure.
                    if (!file.isFile()) {
                        Log.log(Log.DEBUG, "ContentPreloader", "Mapping file isn't a file. path=" + file);
                        return io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    }
                    source = new DispatchCallable(file, 15);
                } else {
                    String assetPath = StringConcat.concat(mappingPath, featureType, ".json");
                    Closeable closeable;
                    try {
                        // Any Throwable from opening the asset, not only a missing file, is
                        // treated as an absent mapping.
                        closeable = Apk.openAsset(PfCommons.getApplicationContext(), assetPath);
                    } catch (Throwable e) {
                        Log.log(Log.DEBUG, "ContentPreloader", "Mapping file isn't existed or isn't a file. path=" + assetPath);
                        return io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    }
                    // The asset is only opened to check that it exists.
                    if (closeable != null) {
                        try {
                            // The stream is opened only to probe that the asset exists;
                            // LookMetadataLoader gets the path, not this stream, so it is closed
                            // here.
                            closeable.close();
                        } catch (IOException e) {
                            // A failure to close is logged as a warning through the Closeables
                            // logger and never stops the preload.
                            java.util.logging.Logger.getLogger(Closeables.class.getName()).log(Level.WARNING, "IOException thrown while closing Closeable.", e);
                        }
                    }
                    source = new LookMetadataLoader(assetPath, 8);
                }
                // The read happens only on subscription; errors are handed to IResultHandler for
                // this feature type instead of ending the flatMap directly.
                Observable observable = new io.reactivex.internal.operators.single.SingleFromCallable<>(new GlCallable(18, source, featureType)).toObservable();
                return new io.reactivex.internal.operators.observable.ObservableOnErrorNext(observable, new IResultHandler(featureType, 4), false);
            }
            // Loads one component id that passed the kind 4 filter; ChainedFunction(2) receives
            // any error raised for that id.
            case 5: {
                String componentId = (String) obj;
                return new io.reactivex.internal.operators.single.SingleResumeNext<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new GlCallable(2, preloader2, componentId)), new ChainedFunction(2, preloader2, componentId));
            }
            // Loads one fun sticker template that passed the kind 6 filter into a file named by
            // its guid under the id system data folder.
            case 8: {
                ContentPreloader.FunStickerMetadata.Template template = (ContentPreloader.FunStickerMetadata.Template) obj;
                String id = template.guid;
                AtomicInteger counter = IdSystemDataHelper.requestCounter;
                File file = new File(DownloadFolderHelper.getIdSystemDataPath(), id);
                // The same File object goes to both the loading callable and the error handler, so
                // both act on one path.
                return new io.reactivex.internal.operators.single.SingleResumeNext<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new TaskCallable2(preloader2, id, template, file, 0)), new LambdaFunction(preloader2, file, id, 0));
            }
            // Reached with kind 9 in the SKU stage; each SKU reaching here is logged as new and
            // loaded through GlCallable(0), with ChainedFunction(0) receiving any error.
            default: {
                Sku2 sku2 = (Sku2) obj;
                Log.log(Log.DEBUG, "ContentPreloader", "[preloadSku] preload the new SKU, id=" + sku2.skuGUID);
                return new io.reactivex.internal.operators.single.SingleResumeNext<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new GlCallable(0, preloader2, sku2)), new ChainedFunction(0, preloader2, sku2));
            }
        }
    }
}
