/*
 * Reads the metadata files for a batch of media on a background thread. Media whose metadata does
 * not parse is deleted, and the parsed records go back to UploaderService in input order. The
 * service is held weakly, as in ParseMediaTask, so callbacks stop once it is gone.
 */
package com.lanmezo.universal.media;

import android.os.AsyncTask;

import com.lanmezo.universal.internal.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ParseMetadataTask extends AsyncTask<Void, Void, List<Metadata>> {
    private final WeakReference<UploaderService> service;
    private final List<Media> medias;

    public ParseMetadataTask(UploaderService service, List<Media> medias) {
        this.service = new WeakReference<UploaderService>(service);
        this.medias = medias;
    }

    @Override
    public List<Metadata> doInBackground(Void... voids) {
        List<Metadata> metadatas = new ArrayList<>();
        Metadata metadata;
        for (Media media : medias) {
            // One bad file drops only that media; the loop goes on with the rest of the batch.
            metadata = Metadata.fromJson(Utils.readFileAsString(media.metadata()));
            if (null == metadata) {
                media.delete();
            } else {
                metadatas.add(metadata);
            }
        }
        return metadatas;
    }

    @Override
    public void onCancelled(List<Metadata> result) {
        super.onCancelled(result);
        UploaderService service = this.service.get();
        if (null != service) {
            // When the task is cancelled, the service gets the list from doInBackground, which may
            // be partial or null.
            service.onParseMetadataCancel(result);
        }
    }

    @Override
    public void onPostExecute(List<Metadata> result) {
        super.onPostExecute(result);
        UploaderService service = this.service.get();
        if (null != service) {
            if (null == result) {
                service.onParseMetadataFail();
            } else {
                service.onParseMetadataSuccess(result);
            }
        }
    }
}
