/*
 * Downloads one makeup look and its parts, and reports the result and progress through the
 * handle's own future. The constructor fixes every setting from the builder. startDownload chains
 * MakeupDownloadStep, DownloadStepFunction and DownloadStepFunction2 stages onto lookMetadata,
 * runs one processing stage on the shared single-thread EXECUTOR, and hands the chain to the base
 * future. downloadAll splits a look into separate futures (template entries, download components,
 * the zip file and eye-contact pattern resources), records how many there are in ProgressTracker
 * and joins them through FileResultMapper. saveToDatabase writes whatever request holds, and
 * cancel checks finished under lock.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import app.download.tasks.PayloadMapper;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.DownloadStateMonitor;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.DownloadTaskHelper;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.DownloadCacheStrategy;
import com.renvivel.perfectlib.LookHandler;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.exceptions.FunStickerNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupProcessor;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.DownloadPriority;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handle whose base future is completed by the chain built in startDownload;
 * SkuPrefetchMakeupHandle overrides both startDownload and getProgress.
 */
class DownloadMakeupHandle extends BaseDownloadHandle {
  /**
   * Being an inner-class instance, the tracker reads this handle's keepAllParts and downloadTask
   * directly.
   */
  public final ProgressTracker progressTracker = new ProgressTracker();
  /**
   * cancel reads finished only while holding this lock.
   */
  public final Object lock = new Object();
  public final boolean overwrite;
  public final MakeupLookMetadata lookMetadata;
  /**
   * Volatile because computeProgress reads it from any thread; while it is null, progress outside
   * keepAllParts mode is 0.
   */
  public volatile DownloadTask downloadTask;
  public final NetworkTaskManager.TaskPriority priority;
  public final boolean keepAllParts;
  /**
   * Volatile and read once per call by saveToDatabase.
   */
  public volatile LookLoadRequest request;
  public final DownloadTaskCancelable cancelable;
  public final boolean hasLookGuid;
  /**
   * The same key that the constructor passes to the base class.
   */
  public final DownloadTask.Key key5;
  public final boolean fetchParts;
  public final boolean fetchLook;
  public final boolean fetchSkus;
  public final File outputFile;
  public final DownloadCacheStrategy cacheStrategy;
  public final URI downloadUri;
  public final DownloadStateMonitor monitor;
  /**
   * Once true, cancel returns false and does not forward to the base class.
   */
  public boolean finished;
  /** Set when the database save was asked for before the load request existed; the save then waits for it. */
  public volatile boolean pendingAction;
  public final Set<String> allowedStickerIds;
  public final Configuration.ImageSource imageSource;
  /**
   * One static thread for all handles, so the processing stages of concurrent downloads run one at
   * a time in submission order.
   */
  public static final ExecutorService EXECUTOR =
          Executors.newSingleThreadExecutor(NamedThreadFactory.forFixedName("DownloadMakeupHandle"));

  public DownloadMakeupHandle(DownloadMakeupHandleBuilder builder) {
    super(builder.key, builder.metadataFile);

    MakeupLookMetadata lookMetadata;

    this.lookMetadata = lookMetadata = builder.metadata;
    this.priority = builder.priority;
    this.key5 = builder.key;
    this.monitor = builder.monitor;

    // Checked after super() and the first field copies, so a builder left with the EMPTY default
    // fails here with IllegalArgumentException.
    if (lookMetadata == null || lookMetadata == MakeupLookMetadata.EMPTY) {
      throw new IllegalArgumentException("Didn't provide metadata, or uri for download");
    }

    // URI.create throws IllegalArgumentException on a malformed URL, so a bad download URL also
    // fails construction.
    downloadUri = URI.create(lookMetadata.getDownloadUrl());
    fetchSkus = builder.fetchSku;
    fetchParts = builder.fetchPartsFlag;
    fetchLook = builder.fetchLook;
    cacheStrategy = builder.cacheStrategy;
    imageSource = builder.imageSource;
    cancelable = builder.cancelable;
    hasLookGuid = builder.hasLookGuid;
    allowedStickerIds = builder.allowedStickerIds;
    outputFile = builder.outputFile;
    // keepAllParts comes from the builder's fetchSkus (default false) and overwrite from its
    // fetchParts, while fetchSkus above comes from fetchSku (default true) and fetchParts from
    // fetchPartsFlag.
    keepAllParts = builder.fetchSkus;
    overwrite = builder.fetchParts;
  }

  /**
   * Fails when the look needs a fun sticker that is not in the allowed set.
   */
  public static ListenableFuture verifyFunSticker(DownloadMakeupHandle handle, MakeupLookMetadata metadata) {
    final Set<String> stickerIds = handle.allowedStickerIds;
    // A null allowed set or an empty filterGuid passes. The failure is thrown rather than returned
    // as a failed future, so it reaches the caller directly; with allowed {a, b} and filterGuid c
    // it throws FunStickerNotFoundException.
    if (stickerIds != null && !TextUtils.isEmpty(metadata.filterGuid)) {
      final String stickerId = metadata.filterGuid;
      if (!stickerIds.contains(stickerId)) {
        final String guid = metadata.guid;
        Log.d("DownloadMakeupHandle", "preload look lack of fun sticker item id=" + stickerId + " look guid=" + guid);
        throw new FunStickerNotFoundException("no fun sticker \"" + stickerId + "\" for look \"" + guid + "\"");
      }
    }
    return Futures.immediateFuture(metadata);
  }

  @Override
  public final boolean cancel() {
    // Holding lock makes the finished check and the base cancel one step with respect to other
    // holders of lock.
    synchronized (lock) {
      if (!finished) {
        return super.cancel();
      } else {
        return false;
      }
    }
  }

  /**
   * A total of -1 means not yet known and counts as zero progress for its part.
   */
  public final class ProgressTracker {
    public volatile int skuTotal = -1;
    public volatile int innerFilesTotal = -1;
    public volatile int lookFilesTotal = -1;
    public final AtomicInteger skuDone = new AtomicInteger();
    public final AtomicInteger innerFilesDone = new AtomicInteger();
    public final AtomicInteger lookFilesDone = new AtomicInteger();
    /** Finished background downloads; this version's computeProgress does not weigh them. */
    public final AtomicInteger backgroundDone = new AtomicInteger();
    /** The download step reached; MakeupDownloadStep sets it before the resource step. */
    public volatile int step;
    /** The handle this tracker belongs to. */
    public final DownloadMakeupHandle downloadHandle = DownloadMakeupHandle.this;

    @Override
    public final String toString() {
      return "sku progress=" + skuDone + "/" + skuTotal +
              ", inner files progress=" + innerFilesDone + "/" + innerFilesTotal;
    }

    public final double computeProgress() {
      // In keepAllParts mode progress starts at 0.2, and the remaining 0.8 is split 40/30/30
      // between SKUs, inner files and look files. The equality test gives 1 when done equals
      // total, which also covers a total of 0 without dividing by zero. Example: SKUs 2/4, inner
      // total -1, look files 3/3 gives 0.2 + 0.32*0.5 + 0 + 0.24*1 = 0.6.
      if (keepAllParts) {
        // calculate by item
        final double skuProgress = skuTotal < 0 ? 0d : skuDone.get() == skuTotal ? 1d : (double) skuDone.get() / skuTotal;
        final double innerFileProgress = innerFilesTotal < 0 ? 0d : innerFilesDone.get() == innerFilesTotal ? 1d : (double) innerFilesDone.get() / innerFilesTotal;
        final double lookFileProgress = lookFilesTotal < 0 ? 0d : lookFilesDone.get() == lookFilesTotal ? 1d : (double) lookFilesDone.get() / lookFilesTotal;

        return 0.2
               + 0.4 * 0.8 * skuProgress
               + 0.3 * 0.8 * innerFileProgress
               + 0.3 * 0.8 * lookFileProgress;
      } else {
        // Outside keepAllParts mode, progress is whatever the current downloadTask reports.
        if (downloadTask != null) {
          return DownloadMakeupHandle.this.downloadTask.getProgress();
        }
        return 0d;
      }
    }
  }

  /**
   * Downloads uri into the tmp folder under fileGuid, then maps the finished download with
   * DownloadStepFunction2 using thumb.
   */
  public static FluentFuture downloadFile(final String uri,
                                          final String fileGuid,
                                          final String thumb,
                                          final DownloadTaskCancelable taskCancelable) {

    // Makes sure the tmp folder exists before the file is written into it; an existing folder is
    // fine.
    new File(DownloadFolderHelper.getDownloadFolderPath() + "/tmp/").mkdirs();

    // Checked before anything is submitted, so a canceled task starts no network download.
    taskCancelable.throwIfCanceled();

    final DownloadTaskHelper.FileDownloader downloader = new DownloadTaskHelper.FileDownloader();
    final URI fileUri = URI.create(uri);
    Objects.requireNonNull(fileUri);
    downloader.uri = fileUri;
    downloader.file = new File(DownloadFolderHelper.getDownloadFolderPath() + "/tmp/" + fileGuid);
    downloader.monitor = DownloadStateMonitors.noOp;
    downloader.concurrency = DownloadPriority.getDownloadPriority();

    final DownloadHandle fileHandle = downloader.submit(NetworkTaskManagerHolder.get());
    final SettableFuture completeFuture = ((BaseDownloadHandle) fileHandle).toCompleteFuture();

    final DownloadCancelCallback cancelCallback = new DownloadCancelCallback();
    cancelCallback.future = completeFuture;
    cancelCallback.handle = fileHandle;
    // DownloadCancelCallback is attached to the completion future and may run on whatever thread
    // completes it.
    Futures.addCallback(completeFuture, cancelCallback, CallingThread.ANY);

    return FluentFuture.from(completeFuture)
            .transform(new DownloadStepFunction2(thumb, 4));
  }

  @Override
  public double getProgress() {
    return progressTracker.computeProgress();
  }

  public void startDownload(final NetworkTaskManager taskManager) {
    // The base-class future that callers of this handle wait on.
    final SettableFuture target = getFuture();
    final boolean download;

    final FluentFuture future;

    // Example: when the builder set fetchSkus and hasLookGuid, the chain is step 0, the processing
    // stage on EXECUTOR, then steps 1 and 2. Any other combination takes the longer chain below.
    if (keepAllParts && hasLookGuid) {
      final FluentFuture lookFuture =
              FluentFuture.from(Futures.immediateFuture(lookMetadata))
                      .transformAsync(new MakeupDownloadStep(this, 0));
      final ProcessResultFunction processResult = new ProcessResultFunction();

      future =
              FluentFuture.from(Futures.transformAsync(lookFuture, processResult, EXECUTOR))
                      .transformAsync(new MakeupDownloadStep(this, 1))
                      .transformAsync(new MakeupDownloadStep(this, 2));
    } else {
      // Only when an output file is given do the DownloadStepFunction stages and
      // PatternPrefetchStep run in download mode.
      if (outputFile != null) {
        download = true;
      } else {
        download = false;
      }

      final FluentFuture lookFuture =
              FluentFuture.from(Futures.immediateFuture(lookMetadata))
                      .transformAsync(new MakeupDownloadStep(this, 0))
                      .transformAsync(new DownloadStepFunction(this, download, 0));
      final MakeupDownloadStep processStep = new MakeupDownloadStep(this, 3);

      future =
              FluentFuture.from(Futures.transformAsync(lookFuture, processStep, EXECUTOR))
                      .transformAsync(new DownloadStepFunction(this, download, 1))
                      .transformAsync(new DownloadStepFunction(this, download, 2))
                      .transform(new PatternPrefetchStep(download));
    }

    final FluentFuture returnedFuture =
            FluentFuture.from(future.transform(new DownloadStepFunction2(this, 0)));
    final DownloadStepFunction2 finishStep = new DownloadStepFunction2(this, 1);
    final Executor executor = com.google.common.util.concurrent.MoreExecutors.directExecutor();

    // Guava's setFuture links target to the chain, so canceling target also cancels the chain, and
    // the chain's result or failure becomes target's.
    target.setFuture(FluentFuture.from(Futures.transform(returnedFuture, finishStep, executor)));
  }

  /**
   * Saves the loaded look request to the database in a transaction.
   */
  public final void saveToDatabase() {
    // Reads the volatile field once, so the save task sees a single request even if the field is
    // replaced meanwhile.
    final LookLoadRequest currentRequest = request;

    SQLiteDatabase db = YMKDatabase.getWritableDatabase();

    DBUtility.runRunnableInTransaction(db, new TemplateSaveTask(currentRequest, this, db));
  }

  /** Runs the save that waited for the load request. */
  public final void runPendingAction() {
    // Cleared before saving, so it is already false if the save throws.
    pendingAction = false;
    saveToDatabase();
  }

  /**
   * Result of downloadAll: the look, its downloaded parts and the handle's file.
   */
  public static final class LookLoadRequest {
    public final TemplateUtils.TemplateCallback look;
    public final List parts;
    public final File file;

    public LookLoadRequest(TemplateUtils.TemplateCallback look,
                           File file) {
      // Uses Collections.emptyList, which is immutable, so adding to parts of such a request
      // throws UnsupportedOperationException.
      this(look, Collections.emptyList(), file);
    }

    public LookLoadRequest(TemplateUtils.TemplateCallback look,
                           List parts,
                           File file) {
      this.look = look;
      this.parts = parts;
      this.file = file;
    }
  }

  public final ApplyEffectTask newSkuDownload(final TemplateUtils.TemplateCallback look,
                                              final Configuration.ImageSource imageSource) {
    final SettableFuture future = SettableFuture.create();
    // Collections2.filter returns a live view of skuGuids: its size is recounted on each call, and
    // the task sees later changes to the list.
    final Collection allSku =
            Collections2.filter(look.template.skuGuids, new NonEmptyStringPredicate());

    final int skuAmount = allSku.size();
    if (skuAmount < 0) {
      throw new IllegalArgumentException("skuAmount can not be negative!");
    }
    // The SKU total becomes known here, before the task starts, so the SKU share of progress is
    // measured against this count.
    progressTracker.skuTotal = skuAmount;

    return new ApplyEffectTask(this, allSku, imageSource, future, look);
  }

  /**
   * Starts every download a look needs and returns a future that completes when all of them have
   * finished.
   */
  public final ListenableFuture downloadAll(TemplateUtils.TemplateCallback look,
                                            MakeupProcessor makeupProcessor) {
    final Map descriptorDownloadTaskMap;

    if (makeupProcessor != null) {
      final MakeupLookMetadata metadata = lookMetadata;
      final Iterable eyeContacts = makeupProcessor.makeup.eye_contact;
      // Maps each eye-contact pattern's attr_guid to its resource task map; a repeated attr_guid
      // replaces the earlier entry.
      final HashMap taskMap = new HashMap<>();
      descriptorDownloadTaskMap = taskMap;
      for (MakeupProcessor.Makeup.DeclaredItem eyeContact : (Iterable<MakeupProcessor.Makeup.DeclaredItem>) eyeContacts) {
        final Iterator<MakeupProcessor.Makeup.DeclaredItem.PatternSet> iterator = eyeContact.patterns.iterator();
        while (iterator.hasNext()) {
          for (ItemDescriptor descriptor : iterator.next().pattern) {
            final String folder = DownloadFolderHelper.getDownloadDirectoryPath(metadata);
            taskMap.put(descriptor.attr_guid, ResourceDownloadTask.buildPatternMap(descriptor, folder));
          }
        }
      }
    } else {
      descriptorDownloadTaskMap = Collections.emptyMap();
    }

    // When there is nothing to fetch from any of the four sources, the request is returned at once
    // with empty parts, and innerFilesTotal stays as it was.
    if (look.template.templateEntries.isEmpty() && look.template.downloadComponents.isEmpty() && TextUtils.isEmpty(lookMetadata.inZipUrl) && descriptorDownloadTaskMap.isEmpty()) {
      return Futures.immediateFuture(new LookLoadRequest(look, getFile()));
    }

    final ArrayList<ListenableFuture<?>> allUnits = new ArrayList<>();
    // A copy, so removing reference entries below leaves the template's own map unchanged.
    final HashMap templateEntryMap =
            new HashMap<>(look.template.templateEntries);

    // Outside keepAllParts mode, entries keyed by a reference guid are not downloaded here.
    if (!keepAllParts) {
      for (MakeupLookMetadata.ReferenceElement reference : (ArrayList<MakeupLookMetadata.ReferenceElement>) lookMetadata.references) {
        templateEntryMap.remove(reference.guid);
      }
    }

    for (final TemplateUtils.TemplateEntry entry : (Collection<TemplateUtils.TemplateEntry>) templateEntryMap.values()) {
      final String lookGuid = lookMetadata.guid;
      final SettableFuture future = SettableFuture.create();
      // Each entry gets its own Rx download bridged into a Guava future: FutureSetter with 2
      // completes it on success and with 3 on error.
      final Single single = IdSystemDataHelper.getDownloadIdSystemSingle(Collections.singleton(entry), lookGuid, priority, cancelable);
      final FutureSetter onSuccess = new FutureSetter(future, 2);
      final FutureSetter onError = new FutureSetter(future, 3);
      final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribeWith(observer);
      final ImmutableSet effects = ApplyEffectCtrl.SUPPORTED_EFFECTS;
      final LookHandler lookHandler = LookHandler.getInstance();
      // Thrown after the subscription has started, so the download is disposed first.
      if (lookHandler == null) {
        observer.dispose();
        throw new IllegalStateException("LookHandler is null. SDK might be released.");
      }
      final ImmutableSet effectsAgain = ApplyEffectCtrl.SUPPORTED_EFFECTS;
      // the handler keeps the subscription so it is disposed on release
      lookHandler.disposables.add(observer);
      allUnits.add(future);
    }

    for (final SkuDataForProtocol.DownloadComponent component : (Collection<SkuDataForProtocol.DownloadComponent>) look.template.downloadComponents.values()) {
      final String lookGuid = lookMetadata.guid;
      final SettableFuture future = SettableFuture.create();
      // Same bridge for components: FutureCompleteAction completes the future, and FutureSetter
      // with 4 handles the error.
      final Completable completable = component.download(lookGuid, priority, cancelable);
      final FutureCompleteAction onComplete = new FutureCompleteAction(future);
      final FutureSetter onError = new FutureSetter(future, 4);
      final CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
      completable.subscribeWith(observer);
      final ImmutableSet effects = ApplyEffectCtrl.SUPPORTED_EFFECTS;
      final LookHandler lookHandler = LookHandler.getInstance();
      if (lookHandler == null) {
        observer.dispose();
        throw new IllegalStateException("LookHandler is null. SDK might be released.");
      }
      final ImmutableSet effectsAgain = ApplyEffectCtrl.SUPPORTED_EFFECTS;
      lookHandler.disposables.add(observer);
      allUnits.add(future);
    }

    // Each list adds at most one download, for the first item whose guid matches the look; the
    // copyOf snapshot is iterated, not the template's live list.
    if (!TextUtils.isEmpty(lookMetadata.inZipUrl)) {
      for (final LookInfo2 info : (ImmutableList<LookInfo2>) ImmutableList.copyOf(look.template.lookInfos)) {
        if (lookMetadata.guid.equals(info.guid)) {
          allUnits.add(downloadFile(lookMetadata.inZipUrl, lookMetadata.guid, info.thumbImage, cancelable));
          break;
        }
      }

      for (final PatternTemplate info : (ImmutableList<PatternTemplate>) ImmutableList.copyOf(look.template.patternTemplates)) {
        if (lookMetadata.guid.equals(info.guid)) {
          allUnits.add(downloadFile(lookMetadata.inZipUrl, lookMetadata.guid, info.firstThumbPath(), cancelable));
          break;
        }
      }
    }

    if (makeupProcessor != null) {
      final List<ListenableFuture<?>> downloadTasks = new ArrayList<>();
      // Merges every descriptor's inner map into one; a key repeated across descriptors keeps the
      // last value, and ConcurrentHashMap rejects null keys and values.
      final Map descriptorResourceDownloadTaskMap = new ConcurrentHashMap<>();
      for (final Map.Entry entry : (Set<Map.Entry>) descriptorDownloadTaskMap.entrySet()) {
        descriptorResourceDownloadTaskMap.putAll((Map) entry.getValue());
        for (final ResourceDownloadTask resourceTask : (Collection<ResourceDownloadTask>) ((Map) entry.getValue()).values()) {
          downloadTasks.add(
                  FluentFuture.from(((BaseDownloadHandle) ResourceDownloadTask.createDownloader((String) entry.getKey(), resourceTask, priority)
                          .submit(NetworkTaskManagerHolder.get())).toCompleteFuture())
                          .transform(new PayloadMapper(0)));
        }
      }

      if (!downloadTasks.isEmpty()) { // might be the case that all resource exists
        // Each resource download counts as a unit, plus one more unit that runs DownloadStepMapper
        // after all of them succeed. For example, three resources add four units.
        allUnits.addAll(downloadTasks);
        allUnits.add(
                FluentFuture.from(Futures.allAsList(downloadTasks))
                        .transform(new DownloadStepMapper(makeupProcessor, look, descriptorResourceDownloadTaskMap, 1)));
      }
    }

    // Example: two template entries, one component, one zip download and three resources give 2 +
    // 1 + 1 + 3 + 1 = 8 inner files.
    final int innerFilesAmount = allUnits.size();
    if (innerFilesAmount < 0) {
      throw new IllegalArgumentException("innerFilesAmount can not be negative!");
    }
    progressTracker.innerFilesTotal = innerFilesAmount;
    final CompletionCounterCallback callback = new CompletionCounterCallback(this);

    for (final ListenableFuture<?> unit : allUnits) {
      // CompletionCounterCallback is attached to every unit and is delivered on the main thread.
      MoreFutures.addCallback(unit, callback, CallingThread.MAIN);
    }

    // Guava's allAsList fails as soon as any unit fails and otherwise yields results in unit
    // order, which FileResultMapper then maps.
    return FluentFuture.from(Futures.allAsList(allUnits)).transform(new FileResultMapper(this, look));
  }
}
