/*
 * Downloads an ID-system content ZIP and turns it into a stored makeup template, as two chained
 * reactive steps. The first step (mode 0, first constructor) takes a pattern search result and
 * submits the ZIP download. It ties cancelling that download to the shared DownloadTaskCancelable,
 * then flat-maps the download report into a second instance built with the second constructor.
 * That second step (mode 1) reads the finished folder, builds or loads the template, and writes it
 * through a database transaction. Both steps share the zip, priority, cancelable and download GUID
 * passed in, and any throwable leaves apply unchanged and undeclared.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.debug.PerformanceCounter;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.DownloadKey;
import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.network.DownloadTaskHelper;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.IdSystemDataNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TemplateInfoSet;
import com.renvivel.perfectlib.photo.template.PatternFinder;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.StringHelper;
import com.renvivel.perfectlib.photo.template.TemplateDescriptor;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.DownloadPriority;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableLastSingle;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.StringConcat;

public final class IdSystemZipDownloader implements Function {
    /**
     * Fixed by the constructor used: 0 for the first, 1 for the second.
     */
    public final int mode;
    /**
     * The content ZIP being fetched. Its id names the download key, the temp file and the target
     * folder, and its sku and template feed the second step.
     */
    public final SkuDataForProtocol.IdSystemContentZip zip;
    public final NetworkTaskManager.TaskPriority priority;
    /**
     * Collects disposables, so that cancelling the whole request also cancels this ZIP download
     * and, in the second step, the mask download.
     */
    public final DownloadTaskCancelable cancelable;
    /**
     * Download GUID, handed on to the mask download in the second step.
     */
    public final String guid;

    /**
     * Builds the first step. Only the argument order sets it apart from the second constructor,
     * and that order is what picks the mode.
     */
    public IdSystemZipDownloader(final SkuDataForProtocol.IdSystemContentZip zip, final NetworkTaskManager.TaskPriority priority, final DownloadTaskCancelable downloadTaskCancelable, String sDownloadGuid) {
        this.mode = 0;
        this.zip = zip;
        this.priority = priority;
        this.cancelable = downloadTaskCancelable;
        this.guid = sDownloadGuid;
    }

    /**
     * Builds the second step, which the first step creates itself with the same four values.
     */
    public IdSystemZipDownloader(final SkuDataForProtocol.IdSystemContentZip zip, final String sDownloadGuid, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable cancelable) {
        this.mode = 1;
        this.zip = zip;
        this.guid = sDownloadGuid;
        this.priority = priority;
        this.cancelable = cancelable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object var) {
        // Everything is wrapped so that checked exceptions, such as the IOException below, can
        // leave apply through sneakyThrow.
        try {
            final String guid = this.guid;
            final DownloadTaskCancelable cancelable = this.cancelable;
            final NetworkTaskManager.TaskPriority priority = this.priority;
            final SkuDataForProtocol.IdSystemContentZip zip = this.zip;

            switch (this.mode) {
                case 0:
                    {
                        // Downloads the content ZIP of the first matching pattern.
                        PatternFinder.Result result = (PatternFinder.Result) var;
                        List patterns = result.getPatterns();
                        boolean empty = patterns.isEmpty();
                        String zipGuid = zip.id;
                        if (empty) {
                            throw new IdSystemDataNotFoundException(StringConcat.concat("Can't find pattern '", zipGuid, "'"));
                        }
                        // Only the first pattern is used, and any further matches are ignored.
                        ItemDescriptor pattern = (ItemDescriptor) patterns.get(0);
                        // A pattern without a ZIP attribute cannot be downloaded, so this step
                        // fails rather than completing with nothing.
                        if (TextUtils.isEmpty(pattern.attr_itemZIP)) {
                            throw new IdSystemDataNotFoundException(StringConcat.concat("No content ZIP in pattern '", zipGuid, "'"));
                        }
                        File dataFolder = new File(DownloadFolderHelper.getIdSystemDataPath());
                        // mkdirs returns false when the folder already exists, so success is
                        // judged by the isDirectory check below rather than by its result.
                        dataFolder.mkdirs();
                        PerformanceCounter performanceCounter = SkuDataForProtocol.fetchCounter;
                        if (!dataFolder.isDirectory()) {
                            throw new IOException("Unable to create directories of " + dataFolder);
                        }
                        DownloadTaskHelper.FileDownloader downloader = new DownloadTaskHelper.FileDownloader();
                        URI uri = NetworkManager.toHeServerUri(pattern.attr_itemZIP);
                        Objects.requireNonNull(uri);
                        downloader.uri = uri;
                        downloader.key = new DownloadKey.Guid(zipGuid);
                        downloader.monitor = DownloadStateMonitors.noOp;
                        Objects.requireNonNull(priority, "priority can't be null");
                        downloader.priority = priority;
                        downloader.concurrency = DownloadPriority.getDownloadPriority();
                        // The download goes to a unique temporary name; for example, id abc at
                        // nanoTime 123 gives abc_tmp_123. targetDirectory names a folder abc under
                        // the same data path.
                        downloader.file = new File(DownloadFolderHelper.getIdSystemDataPath(),
                                StringHelper.concatToBuilder(zipGuid, "_tmp_").append(System.nanoTime())
                                .toString());
                        downloader.targetDirectory = new File(DownloadFolderHelper.getIdSystemDataPath(), zipGuid);
                        DownloadHandle handle = downloader.submit(NetworkTaskManagerHolder.get());
                        DownloadTaskCancelable emptyCancelable = DownloadTaskCancelable.NOP_CANCELABLE;
                        // The handle's cancel is registered with the shared cancelable right after
                        // submission, so cancelling the request stops this transfer.
                        cancelable.addDisposables(Collections.singletonList(Disposables.fromRunnable(handle::cancel)));
                        // Only the last report is passed on, and SingleFlatMapCompletable hands it
                        // to the second step. That step casts the report to a CompleteReport, and
                        // its completable becomes this step's result.
                        ObservableLastSingle reports = ((BaseDownloadHandle) handle).observe(null, null);
                        IdSystemZipDownloader next = new IdSystemZipDownloader(zip, guid, priority, cancelable);
                        return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(reports, next);
                    }
                default:
                    {
                        DownloadReport.CompleteReport completeReport = (DownloadReport.CompleteReport) var;
                        File downloadFolder = completeReport.getFile();
                        // A ZIP that ships makeup_template.xml is loaded directly in the else
                        // branch. Building from the descriptor happens only when the file is
                        // absent and zip.template is set.
                        boolean exists = new File(downloadFolder.getAbsolutePath(), "makeup_template.xml").exists();
                        Sku2 sku = zip.sku;
                        ItemDescriptor itemDescriptor;
                        TemplateUtils.TemplateCallback templateCallback;

                        if (!exists && (itemDescriptor = zip.template) != null) {
                            // No template XML in the ZIP: build the template from the pattern descriptor.
                            Log.log(3, "SkuDataForProtocol", "xml file does not exist.");
                            Gson gson = GsonBaseResponse.gson;
                            Class descriptorType = itemDescriptor.getClass();
                            JsonTreeWriter writer = new JsonTreeWriter();
                            // Round-tripping the descriptor through a Gson JSON tree yields a new
                            // descriptor whose attr_guid and attr_thumbnail are overridden, while
                            // zip.template itself is not modified.
                            gson.toJson(itemDescriptor, descriptorType, writer);
                            JsonObject asJsonObject = writer.get().getAsJsonObject();
                            asJsonObject.addProperty("attr_guid", itemDescriptor.attr_patternGuid);
                            asJsonObject.addProperty("attr_thumbnail", itemDescriptor.attr_thumbnail);
                            // Expects at least one pattern mask holding at least one mask, since
                            // an empty list throws here. The first mask's obb path, resolved
                            // inside the downloaded folder, becomes the referenced path of every
                            // rebuilt descriptor.
                            String attr_obb_path = itemDescriptor.pattern_mask.get(0).mask.get(0).attr_obb_path;
                            File obbFile = new File(downloadFolder, attr_obb_path);
                            ItemDescriptor des = (ItemDescriptor) gson.fromJson(asJsonObject, ItemDescriptor.class);
                            // The mask map is keyed by thumbnail, so only the task for this
                            // descriptor's thumbnail is taken. When there is no such task, nothing
                            // is downloaded here.
                            ResourceDownloadTask downloadTask = (ResourceDownloadTask) SkuDataForProtocol.buildMaskMap(sku,
                                    des).get(itemDescriptor.attr_thumbnail);
                            if (downloadTask != null) {
                                Completable completable = new SkuDataForProtocol.IdSystemFiles(itemDescriptor.attr_patternGuid,
                                        Collections.singletonList(downloadTask), Functions.EMPTY_ACTION).download(guid, priority, cancelable);
                                // Subscribing and then blocking holds the current thread until the
                                // mask download completes, so its files exist before the template
                                // is built.
                                io.reactivex.internal.observers.BlockingMultiObserver observer = new io.reactivex.internal.observers.BlockingMultiObserver<>();
                                completable.subscribe(observer);
                                observer.blockingGet();
                            }
                            YMKPrimitiveData.SourceType sourceType = YMKPrimitiveData.SourceType.DOWNLOAD;
                            String makeup_version = itemDescriptor.attr_type;
                            float makeupVersion = SkuBeautyMode.FeatureType.getMakeupVersion(makeup_version);
                            // The info set maps the thumbnail to that same task, which is null
                            // when no task was found.
                            TemplateInfoSet infoSet = new TemplateInfoSet(Collections.singletonMap(itemDescriptor.attr_thumbnail,
                                    downloadTask));
                            TemplateUtils.TemplateData templateData = ItemDescriptor.buildTemplate(des, null, sourceType,
                                    makeup_version, makeupVersion, infoSet);
                            // Thumb paths come from the first pattern template only, and they are
                            // copied into the attributes of every descriptor.
                            List thumbPaths = ((PatternTemplate) templateData.patternTemplates.iterator().next()).thumbPaths;
                            ArrayList newDescriptors = new ArrayList<>();
                            ArrayList descriptors = templateData.descriptors;
                            // Each descriptor is rebuilt with fresh copies of its tags and the
                            // thumb paths, and with the obb file as its only referenced id.
                            for (TemplateDescriptor descriptor : (ArrayList<TemplateDescriptor>) descriptors) {
                                ArrayList tags = new ArrayList<>(descriptor.tags);
                                ArrayList packagePaths = new ArrayList<>(thumbPaths);
                                ArrayList paths = new ArrayList<>();
                                paths.add(obbFile.getAbsolutePath());
                                TemplateDescriptor.Builder builder = new TemplateDescriptor.Builder(descriptor);
                                builder.tags = tags;
                                builder.description = descriptor.description;
                                builder.referencedIds = paths;
                                builder.extraIds = descriptor.extraIds;
                                builder.attributes = packagePaths;
                                newDescriptors.add(builder.build());
                            }
                            // Replacing the contents in place keeps templateData.descriptors as
                            // the same list object that the TemplateCallback receives.
                            descriptors.clear();
                            descriptors.addAll(newDescriptors);
                            templateCallback = new TemplateUtils.TemplateCallback(templateData);
                        } else {
                            // Also reached when the XML is absent but zip.template is null, in
                            // which case the folder is loaded as it is.
                            templateCallback = TemplateUtils.loadTemplate(IO.addTrailingSlash(downloadFolder.getAbsolutePath()),
                                    YMKPrimitiveData.SourceType.DOWNLOAD, null, sku);
                        }

                        CallbackDispatchRunnable task = new CallbackDispatchRunnable(17, zip, templateCallback);
                        // The callback task runs inside a transaction on the writable database.
                        // Only after that returns does this step complete as empty.
                        DBUtility.runRunnableInTransaction(YMKDatabase.getWritableDatabase(), task);
                        return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw here only lets the compiler see that apply
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as it is,
        // whatever its checked type.
        throw (T) thrown;
    }
}
