/*
 * Unzips a downloaded archive into targetDir through UnzipHelper and returns that directory;
 * targetDir must be set before apply.
 */
package com.renvivel.common.downloader;

import com.google.common.base.Function;

import java.io.File;

/**
 * Unzip downloaded file.
 */
final class FileUnzipFunction implements Function<File, File> {

    public File targetDir;

    @Override
    public File apply(File downloadedZipFile) {
        final long startUnzipNano = System.nanoTime();
        // Read once so that the unzip and the return use the same directory.
        File targetDir = this.targetDir;
        UnzipHelper.unzipFile(downloadedZipFile, targetDir);
        return targetDir;
    }

}
