/*
 * Logs how a tag image download ended. Mode 0 treats the received value as a success result and
 * writes a debug-level line. Any other mode treats it as a Throwable and logs it as an error. Both
 * lines carry the tag id and the URL given at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTag;
import io.reactivex.functions.Consumer;

public final class DownloadTagConsumer implements Consumer {
    public final int mode;
    public final GenericTag tag;
    public final String url;

    public DownloadTagConsumer(GenericTag genericTag, String url, int mode) {
        this.mode = mode;
        this.tag = genericTag;
        this.url = url;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    DownloadImageInfo.Builder builder = (DownloadImageInfo.Builder) obj;
                    Log.log(3, "TagHandler", "[downloadImage] Download success tagId=" + this.tag.id + ", url=" + this.url);
                    return;
                }
            default:
                {
                    // Any non-zero mode casts to Throwable, so a non-error value arriving here
                    // throws ClassCastException.
                    Throwable e = (Throwable) obj;
                    Log.e("TagHandler", "[downloadImage] Download failed tagId=" + this.tag.id + ", url=" + this.url, e);
                    return;
                }
        }
    }
}
