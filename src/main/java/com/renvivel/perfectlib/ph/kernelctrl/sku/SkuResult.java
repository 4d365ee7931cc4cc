/*
 * Holds a query outcome as exactly one of a value or an error, and also declares the zip download
 * helpers for SKU files. Each ZipDownloader works on a ZipFileSpec: isReady checks the downloaded
 * zip against the MD5 its subclass supplies, and download unpacks it into a folder whose name ends
 * in _temp. Outside temp mode, download then moves or copies the unpacked files into the final
 * folder. The two concrete downloaders differ only in which Sku2 MD5 field they report and which
 * zip type they build the spec for.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import android.text.TextUtils;

import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Holds either a value or an error.
 */
public class SkuResult<V> {

    public final Object value;
    public final Throwable error;

    /**
     * Both constructors reject null, so exactly one of value and error is set; passing a Throwable
     * picks the more specific constructor below and makes an error result.
     */
    public SkuResult(Object value) {
        this.value = Objects.requireNonNull(value);
        error = null;
    }

    public SkuResult(Throwable error) {
        this.error = Objects.requireNonNull(error);
        value = null;
    }

    /**
     * A null value means this is an error result; the stored error is then thrown as is, checked
     * exceptions included, without wrapping.
     */
    public final Object getOrThrow() {
        if (value == null) {
            throw sneakyThrow(error);
        }
        return value;
    }

    // Rethrows the stored error without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler needs no throws
        // clause while the real exception type is kept.
        throw (T) thrown;
    }

    public static final class ImageZipDownloader extends ZipDownloader {

        public ImageZipDownloader(Sku2 v2Sku, boolean tempMode) {
            // Passes the tempMode argument through, so image zips
            // are unpacked in the mode the caller asked for.
            super(SkuFiles.forZip(v2Sku, SkuFiles.ZipType.IMAGE_ZIP), tempMode);
        }

        @Override
        public final String getMd5() {
            return spec.sku.sku_images_room_zip_md5;
        }

        @Override
        public final String getDownloadDir() {
            // In temp mode the download folder is the same _temp folder that download() unpacks
            // into, so the files are left there.
            return tempMode ? DownloadFolderHelper.getDownloadDirectoryPath(spec) + "_temp" : DownloadFolderHelper.getDownloadDirectoryPath(spec);
        }
    }

    public static final class ContentZipDownloader extends ZipDownloader {

        public ContentZipDownloader(Sku2 v2Sku, boolean tempMode) {
            super(SkuFiles.forZip(v2Sku, SkuFiles.ZipType.CONTENT_ZIP), tempMode);
        }

        @Override
        public final String getMd5() {
            return spec.sku.content_zip_md5;
        }

        @Override
        public final String getDownloadDir() {
            return tempMode ? DownloadFolderHelper.getDownloadDirectoryPath(spec) + "_temp" : DownloadFolderHelper.getDownloadDirectoryPath(spec);
        }
    }

    public static abstract class ZipDownloader implements Md5Provider {

        public final SkuFiles.ZipFileSpec spec;
        public final boolean tempMode;

        public ZipDownloader(SkuFiles.ZipFileSpec spec, boolean tempMode) {
            this.spec = spec;
            this.tempMode = tempMode;
        }

        public abstract String getDownloadDir();

        /**
         * Returns false when the zip is absent. When it is present but its MD5 does not match, the
         * mismatch is thrown, caught below and the file deleted, so the next check sees no file.
         */
        public boolean isReady() {
            boolean isReady = false;
            File downloadFile = new File(DownloadFolderHelper.getDownloadFilePath(spec));
            try {
                boolean isFileExisting = downloadFile.exists();
                if (isFileExisting) {
                    String expectedMd5 = getMd5();
                    String md5;
                    try {
                        File file = new File(downloadFile.getPath());
                        HashFunction function = Hashing.md5();
                        // Hashes the whole file with Guava and compares it as a lowercase hex
                        // string.
                        md5 = Files.asByteSource(file).hash(function).toString();
                    } catch (Throwable e) {
                        Log.e("SkuDownloader", "", e);
                        md5 = "";
                    }
                    // TextUtils.equals treats two nulls as equal, so a null expected MD5 never
                    // matches a computed digest.
                    boolean isValidMD5 = TextUtils.equals(expectedMd5, md5);
                    Log.log(3, "SkuDownloadFileHandlers", "[isFileReady] downloadFile=" + downloadFile + ", isFileExisting=" + isFileExisting + ", isValidMD5=" + isValidMD5);
                    if (!isValidMD5) {
                        throw new RuntimeException("MD5 check failed");
                    }
                    isReady = true;
                } else {
                    Log.log(3, "SkuDownloadFileHandlers", "[isFileReady] downloadFile=" + downloadFile + ", isFileExisting=" + isFileExisting);
                }
            } catch (Throwable e) {
                FileUtils.deleteRecursive(downloadFile);
            }
            return isReady;
        }

        /**
         * The zip is always unpacked into the _temp folder first. For example, with folder X the
         * files land in X_temp, then become X by rename, or are copied into X if it already
         * exists.
         */
        public void download() throws IOException {
            boolean tempMode = this.tempMode;
            File dest = new File(getDownloadDir());
            File src = new File(DownloadFolderHelper.getDownloadDirectoryPath(spec) + "_temp");
            File zipFile = new File(DownloadFolderHelper.getDownloadFilePath(spec));
            try {
                UnzipHelper.unzipFile(zipFile, src);
                if (!tempMode) {
                    if (!dest.exists()) {
                        // A rename is tried only when the target is absent, since renaming onto an
                        // existing folder is not dependable.
                        if (!src.renameTo(dest)) {
                            throw new IOException("Can't rename src=\"" + src + "\" to dst=\"" + dest + "\"");
                        }
                    } else {
                        FileUtils.copyRecursively(src, dest);
                    }
                }
            } finally {
                // Outside temp mode the _temp folder is only scratch space and is removed even on
                // failure; in temp mode it is the result and stays.
                if (!tempMode) {
                    FileUtils.deleteRecursive(src);
                }
                // The zip is deleted after every attempt, successful or not, so a failed unpack
                // needs a fresh download.
                FileUtils.deleteRecursive(zipFile);
            }
        }

    }

    public interface Md5Provider {

        String getMd5();
    }
}
