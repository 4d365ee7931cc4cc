/*
 * Builds download locations beneath the app files folder from Globals, and most of them derive
 * from getDownloadFolderPath, which appends /mcsdk/download. createDownloadFile instead roots its
 * file under the TempFolder temp path and creates it on disk. getDownloadFilePath and
 * getDownloadDirectoryPath compose per-download paths from DownloadMetadata fields without
 * touching the disk.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import android.text.TextUtils;

import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadMetadata;
import com.google.common.base.Preconditions;

import java.io.File;
import java.net.URI;

/**
 * Provides folder path for storing downloaded bits
 */
public abstract class DownloadFolderHelper {
    /**
     * Gets download folder path.
     *
     * @return the download folder path
     */
    public static String getDownloadFolderPath() {
        return getFilesFolderPath() + "/mcsdk/download";
    }

    /**
     * Gets image download folder path.
     *
     * @return the image download folder path
     */
    public static String getImagePath() {
        return getDownloadFolderPath() + "/image";
    }

    /**
     * Gets background folder path.
     *
     * @return the background folder path
     */
    public static String getBackgroundFolderPath() {
        return getDownloadFolderPath() + "/background";
    }

    public static String getIdSystemDataPath() {
        return getDownloadFolderPath() + "/id_system_data";
    }

    /**
     * Gets tutorial folder path.
     *
     * @return tutorial folder path
     */
    public static String getTutorialFolderPath() {
        return getDownloadFolderPath() + "/ytt";
    }

    /**
     * Gets InplaceDownloadPath.
     *
     * @return InplaceDownloadPath.
     */
    public static String getInplaceDownloadPath() {
        return getDownloadFolderPath() + "/inplace";
    }

    /**
     * Keeps only the last segment of the URI path: folder "image" with URI path /a/b/c.png gives
     * <files>/temp/mcsdk/download/image/c.png. Any failure returns null, including an empty
     * folderName, which checkArgument rejects.
     */
    public static File createDownloadFile(final String folderName, URI downLoadUri) {

        try {
            Preconditions.checkArgument(!TextUtils.isEmpty(folderName), "folderName can't be empty");

            File f = new File(downLoadUri.getPath());

            String key = TempFolder.getTempFolderPath() + "/mcsdk/download/" + folderName + "/" + f.getName();
            File file = new File(key);

            // Parent folders must exist before createNewFile. An existing file is left as it is,
            // because createNewFile then returns false and that result is ignored.
            file.getParentFile().mkdirs();
            file.createNewFile();

            return file;
        } catch (Throwable throwable) {
            // do nothing
        }
        return null;
    }

    public static String getDownloadFilePath(final DownloadMetadata metadata) {
        // The directory part matches getDownloadDirectoryPath. The file name prefixes the URL's
        // last path segment with downloadId and guid, so id 7, guid g and URL .../x.zip give
        // 7_g_x.zip.
        return getFilesFolderPath() + "/mcsdk/download/" + metadata.getExtraString() + "/" + metadata.getDownloadId() + "_" + metadata.getGuid() + "_" +
            new File(URI.create(metadata.getDownloadUrl()).getPath()).getName();
    }

    public static String getDownloadDirectoryPath(final DownloadMetadata metadata) {
        return getFilesFolderPath() + "/mcsdk/download/" + metadata.getExtraString() + "/" + metadata.getDownloadId() + "_" + metadata.getGuid();
    }

    public static String getFilesFolderPath() {
        return Globals.getFilesFolderPath();
    }
}
