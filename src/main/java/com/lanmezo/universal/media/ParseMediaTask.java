/*
 * Loads one saved picture file and its metadata file on a background thread, Base64-encodes the
 * image, and reports a Result to UploaderService on the main thread. If the image bytes are
 * missing or the metadata does not parse, the task deletes the media and reports onParseFail. The
 * service is held through a WeakReference, so callbacks are dropped once it has been collected.
 */
package com.lanmezo.universal.media;

import android.os.AsyncTask;
import android.util.Base64;

import com.lanmezo.universal.internal.util.Utils;

import java.lang.ref.WeakReference;

class ParseMediaTask extends AsyncTask<Void, Void, ParseMediaTask.Result> {
    private final WeakReference<UploaderService> service;

    private final Media media;

    public ParseMediaTask(UploaderService service, Media media) {
        this.service = new WeakReference<UploaderService>(service);
        this.media = media;
    }

    @Override
    public Result doInBackground(Void... voids) {
        String encoded;
        Result result;

        byte[] pictureBytes = Utils.readFileAsByteArray(media.image());
        Metadata metadata = Metadata.fromJson(Utils.readFileAsString(media.metadata()));
        // One unreadable half makes the pair unusable, so both are deleted rather than kept for
        // another attempt.
        if (null == pictureBytes || null == metadata) {
            media.delete();
            result = null;
        } else {
            // Android's Base64.DEFAULT wraps the output with line breaks, and these are part of
            // the string the service receives.
            encoded = Base64.encodeToString(pictureBytes, 0, pictureBytes.length, Base64.DEFAULT);
            result = new Result(metadata, encoded, media);
        }
        return result;
    }

    @Override
    public void onCancelled(Result result) {
        super.onCancelled(result);
        // Forwards whatever doInBackground produced, which may be null, so the service can handle
        // the media on cancel too.
        UploaderService service = this.service.get();
        if (null != service) {
            service.onParseCancel(media, result);
        }
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        UploaderService service = this.service.get();
        if (null != service) {
            if (null == result) {
                service.onParseFail(media);
            } else {
                service.onParseSuccess(media, result);
            }
        }
    }

    public static class Result {
        final Metadata metadata;
        final String base64;
        final Media media;

        public Result(Metadata metadata, String base64, Media media) {
            this.metadata = metadata;
            this.base64 = base64;
            this.media = media;
        }
    }
}
