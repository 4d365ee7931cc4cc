/*
 * Resource download task that also carries the parent directory resolveFilePath places its file
 * under.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

final class DirectoryDownloadTask extends ResourceDownloadTask {

    public final String directory;

    public DirectoryDownloadTask(String fileName, String url, String directory, boolean useTempFile) {
        super(fileName, url, useTempFile);
        this.directory = directory;
    }
}
