package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download;

/**
 * What a download is known by: the folder it goes in (extra string), its id, the item guid and
 * its URL.
 */
public interface DownloadMetadata {
    String getExtraString();

    long getDownloadId();

    String getGuid();

    String getDownloadUrl();
}
