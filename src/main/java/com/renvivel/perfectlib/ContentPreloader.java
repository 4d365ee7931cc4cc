/*
 * Works out where bundled preload content lives and copies or unzips it into the download folders
 * and the makeup database. The constructor picks one source once: a local "preload/" folder under
 * the root path if that folder exists, otherwise the assets path. The choice is stored in
 * useLocalFolder, which later decides whether readFileText, copyAssetFile and
 * preloadIdSystemComponent read plain files or app assets. prepareSkuContent copies an SKU's
 * content zip and has it unpacked. preloadIdSystemComponent unzips a component, parses it into the
 * database and records its GUID in preloadedIds. preload() returns the Completable that runs the
 * whole job.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.common.PfCommons;
import com.renvivel.common.android.Apk;
import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.LookNotSupportedException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuFiles;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuResult;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.renvivel.perfectlib.ymk.kernelctrl.BaseConfigHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableUsing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Keep
final class ContentPreloader {
    public final String lookPath;
    public final String mappingPath;
    public final String skuSetPath;
    public final String skuPath;
    public final String funStickerPath;
    public final String builtInPath;
    /**
     * Backed by a ConcurrentHashMap, so GUIDs can be added from several threads at once. An id is
     * added only after its component has been unzipped and written to the database.
     */
    public final Set<String> preloadedIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public final Configuration.ImageSource imageSource;
    public final PerfectLib.InitialCallbackWrapper callback;
    public final boolean useLocalFolder;

    @Keep
    public ContentPreloader(Path path,
                     PerfectLib.InitialCallbackWrapper callback,
                     Configuration.ImageSource imageSource,
                     Configuration.FunStickerQuality quality) {

        // Any quality other than SD, including null, selects the HD sticker folder.
        String fsName = quality == Configuration.FunStickerQuality.SD ? "SD" : "HD";

        // A local preload test folder, if present, takes precedence over the assets.
        String preloadTestFolder = StringJoin.Helper.appendAll(BaseConfigHelper.rootPath, "preload/", new StringBuilder());

        // The local folder wins over the assets even when path.isAssets is true, so dropping a
        // "preload/" folder on the device changes every later read.
        File test = new File(preloadTestFolder);
        if (test.isDirectory()) {
            Log.println(3, "ContentPreloader", "preload test folder exist! use this folder to preload content");
            useLocalFolder = true;
            // The joined folder already ends in "preload/", so no extra trailing slash is added
            // here, unlike the assets branch.
            String addTrailingSlash = preloadTestFolder;
            // Built-in has no trailing slash, while every other content folder path ends in one.
            builtInPath = UiStyleUtils.joinStrings(addTrailingSlash, "Built-in");
            funStickerPath = UiStyleUtils.joinStrings(addTrailingSlash, "FunSticker/" + fsName + "/");
            skuPath = UiStyleUtils.joinStrings(addTrailingSlash, "SKU/");
            skuSetPath = UiStyleUtils.joinStrings(addTrailingSlash, "SKU_SET/");
            lookPath = UiStyleUtils.joinStrings(addTrailingSlash, "LOOK/");
            mappingPath = UiStyleUtils.joinStrings(addTrailingSlash, "MAPPING/");
        } else if (path.isAssets) {
            Log.println(3, "ContentPreloader", "use assets folder to preload content");
            useLocalFolder = false;
            String addTrailingSlash = IO.addTrailingSlash(path.path);
            builtInPath = UiStyleUtils.joinStrings(addTrailingSlash, "Built-in");
            funStickerPath = UiStyleUtils.joinStrings(addTrailingSlash, "FunSticker/" + fsName + "/");
            skuPath = UiStyleUtils.joinStrings(addTrailingSlash, "SKU/");
            skuSetPath = UiStyleUtils.joinStrings(addTrailingSlash, "SKU_SET/");
            lookPath = UiStyleUtils.joinStrings(addTrailingSlash, "LOOK/");
            mappingPath = UiStyleUtils.joinStrings(addTrailingSlash, "MAPPING/");
        } else {
            // Without a local test folder, only an assets path is accepted. Any other path makes
            // construction fail, so no instance ever exists with unset paths.
            throw new UnsupportedOperationException("External path isn't supported.");
        }

        this.callback = callback;
        this.imageSource = imageSource;
    }

    @Gsonlizable
    public static final class FunStickerMetadata {
        @Gsonlizable
        public static final class Template {
            final String guid;
            final String downloadURL;

            public Template() {
                guid = "";
                downloadURL = "";
            }
        }

        /**
         * Defaults to an empty list, so metadata with no templates gives an empty list rather than
         * null.
         */
        final List<Template> templates = Collections.emptyList();
    }

    @Gsonlizable
    public static final class SkuVersions {
        @Gsonlizable
        public static final class SkuVersion {
            String guid;
            float makeupVer;
            float skuFormatVer;
        }

        /**
         * No default, so this stays null if the JSON has no "skus" key.
         */
        List<SkuVersion> skus;
    }

    @Gsonlizable
    public static final class LookVersions {
        @Gsonlizable
        public static final class LookVersion {
            String guid;
            float makeupVer;
        }

        List<LookVersion> looks;
    }

    @Gsonlizable
    public static final class SkuSetIds {
        @Gsonlizable
        public static final class SkuSetId {
            String guid;
            float makeupVer;
        }

        List<SkuSetId> skuSets;
    }

    /**
     * Copies skuPath/<skuGUID>/<zip file name> to the SKU's download path, then has
     * ContentZipDownloader unpack it and returns the unpacked folder. For example, guid "abc" and
     * content_zip "x/y/c.zip" read "abc/c.zip" under skuPath. It returns null only when the zip is
     * missing and skipMissedContentZip is true.
     */
    public final File prepareSkuContent(Sku2 sku, boolean forceSd2Meta, boolean skipMissedContentZip) throws IOException {
        String skuContentRelativeFolder = IO.addTrailingSlash(skuPath) + IO.addTrailingSlash(sku.skuGUID);
        String fileName = fileNameOf(sku.content_zip);
        String content_zip = DownloadFolderHelper.getDownloadFilePath(SkuFiles.forZip(sku, SkuFiles.ZipType.CONTENT_ZIP));
        try {
            // An empty content_zip name makes copyAssetFile return without copying or throwing.
            // The existence check below then turns that case into an IllegalStateException.
            copyAssetFile(skuContentRelativeFolder, fileName, content_zip);
        } catch (FileNotFoundException e) {
            if (skipMissedContentZip) {
                Log.d("ContentPreloader", "content zip is not in asset folder. SKU guid=" + sku.skuGUID);
                return null;
            } else {
                throw e;
            }
        }

        {
            File file = new File(content_zip);
            if (!file.exists()) {
                throw new IllegalStateException("No content ZIP. SKU guid=" + sku.skuGUID);
            }
        }

        SkuResult.ContentZipDownloader contentZipDownloader = new SkuResult.ContentZipDownloader(sku, forceSd2Meta);
        // Throws IllegalStateException before any unpacking if the downloader does not report
        // itself ready.
        Preconditions.checkState(contentZipDownloader.isReady());
        contentZipDownloader.download();

        // The unpacked folder is checked rather than the zip, so a download() that returns without
        // producing the folder still fails here.
        File destination = new File(contentZipDownloader.getDownloadDir());
        if (!destination.exists()) {
            throw new IllegalStateException("Content ZIP file unzip failed. SKU guid=" + sku.skuGUID);
        }

        return destination;
    }

    @lombok.SneakyThrows
    public final void preloadIdSystemComponent(String componentGUID, String filePath) {
        Log.println(3, "ContentPreloader", "[preloadIdSystemContent] copy component id=" + componentGUID);

        File destFolder = new File(
                DownloadFolderHelper.getIdSystemDataPath(),
                componentGUID
        );

        if (useLocalFolder) {
            UnzipHelper.unzipFile(new File(filePath), destFolder);
        } else {
            InputStream stream = Apk.openAsset(PfCommons.getApplicationContext(), filePath);
            UnzipHelper.unzipStream(stream, destFolder);
        }
        Log.println(3, "ContentPreloader", "[preloadIdSystemContent] unzip from " + filePath);
        Log.println(3, "ContentPreloader", "[preloadIdSystemContent] to " + destFolder);

        Log.println(3, "ContentPreloader", "[preloadIdSystemContent] parse and insert component id=" + componentGUID);

        // The unzip folder is passed with a trailing slash as a DOWNLOAD template source.
        TemplateUtils.ParseContext parseContext = TemplateUtils.TemplateSource(IO.addTrailingSlash(destFolder.getAbsolutePath()),
                YMKPrimitiveData.SourceType.DOWNLOAD, null, null);

        // Parsing and inserting run inside a transaction on the writable database.
        DBUtility.runRunnableInTransaction(
                YMKDatabase.getWritableDatabase(),
                new CallbackDispatchRunnable(9, parseContext, componentGUID)
        );

        // Reached only if unzip and the transaction did not throw, so a failed component is never
        // marked as preloaded.
        preloadedIds.add(componentGUID);
    }

    @lombok.SneakyThrows
    public final String readFileText(String file) throws FileNotFoundException {
        InputStream in = useLocalFolder ? new FileInputStream(file) : Apk.openAsset(PfCommons.getApplicationContext(), file);
        return FileUtils.readText(in);
    }

    /**
     * An empty or null file name is a silent no-op. dest must have a parent folder; a bare file
     * name such as "a.zip" makes requireNonNull throw a NullPointerException.
     */
    public final void copyAssetFile(String relativeFolder, String file, String dest) throws IOException {
        if (TextUtils.isEmpty(file)) {
            return;
        }

        File destFolder = new File(dest).getParentFile();
        Objects.requireNonNull(destFolder).mkdirs();

        if (useLocalFolder) {
            // Local mode resolves the source with File(relativeFolder, file) and may copy a whole
            // folder.
            FileUtils.copyRecursively(
                    new File(relativeFolder, file),
                    new File(dest)
            );
        } else {
            // Asset paths are joined as strings, so a trailing slash is added to relativeFolder.
            String copyFrom = IO.addTrailingSlash(relativeFolder) + file;

            try (
                    InputStream stream = Apk.openAsset(PfCommons.getApplicationContext(), copyFrom);
                    FileOutputStream fos = new FileOutputStream(dest)
            ) {
                ByteStreams.copy(stream, fos);
            } catch (Throwable e) {
                Log.e("ContentPreloader", "Copy asset files failed, file=" + copyFrom, e);
                throw e;
            }
        }
    }

    /**
     * Stores the look only if makeupVer is at least 1.0 and current is at least makeupVer. For
     * example, 2.0 with current 3.0 is stored, while 0.5, or 4.0 with current 3.0, is reported to
     * the callback as a LookNotSupportedException under the look's guid. A null makeupVer or
     * current throws on unboxing.
     */
    public final void putValidMetadata(HashMap<String, MakeupLookMetadata> idLooks, MakeupLookMetadata lookMetadata, Float makeupVer, Float current) {

        String guid = lookMetadata.guid;
        if (Float.compare(makeupVer, 1.0f) >= 0) {
            if (Float.compare(current, makeupVer) >= 0) {
                idLooks.put(guid, lookMetadata);
                return;
            }
        }

        String reason = guid + " makeupVer is " + makeupVer + ", it's out of version, current is " + current;
        Log.d("ContentPreloader", "[putValidMetadata] " + reason);
        LookNotSupportedException e = new LookNotSupportedException(reason);
        callback.addError(guid, e);
    }

    /**
     * Reloads from the SKU folder, not the built-in folder, and reruns the full unzip-and-insert
     * path, adding the GUID again.
     */
    public final void reloadIdSystemComponent(String componentGUID, String fileName) {
        Log.println(3, "ContentPreloader", "reloading ");
        preloadIdSystemComponent(componentGUID, IO.addTrailingSlash(skuPath) + fileName);
    }

    @Keep
    public final Completable preload() {
        TaskCallable resourceSupplier = new TaskCallable(4);
        ContentPreloadTask completableFunction = new ContentPreloadTask(this, 2);
        LogAndEventConsumer disposer = new LogAndEventConsumer(10);
        // With eager set to true, CompletableUsing runs the disposer before the terminal event is
        // passed downstream.
        return new CompletableUsing<>(resourceSupplier, completableFunction, disposer, true);
    }

    /**
     * Keeps the text after the last slash. "a/b/c.zip" gives "c.zip", a string with no slash is
     * returned whole because lastIndexOf gives -1, and null or empty gives "".
     */
    public static String fileNameOf(String url) {
        return TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/") + 1);
    }
}
