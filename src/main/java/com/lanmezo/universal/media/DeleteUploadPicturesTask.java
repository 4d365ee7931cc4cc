/*
 * Deletes each named upload on a background thread and reports, via Callback on the main thread,
 * the names for which MediaStorage.deleteUploadsStartingWith returned exactly two entries.
 */
package com.lanmezo.universal.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public class DeleteUploadPicturesTask extends AsyncTask<Void, Void, List<String>> {

    public interface Callback {
        void postDelete(List<String> succeeded);
    }

    /**
     * Held strongly for the task's lifetime; the lint warning about a possible leak is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    @NonNull
    private final Context context;

    private final List<String> files;

    private final Callback callback;

    @Override
    public List<String> doInBackground(Void... voids) {
        final List<String> succeeded = new LinkedList<>();

        for (String file : files) {
            // Both the image and its metadata must have been deleted
            if (MediaStorage.deleteUploadsStartingWith(context, file).size() == 2) {
                // Any other count, for example one, leaves the name out, so the callback sees only
                // fully removed uploads.
                succeeded.add(file);
            }
        }

        return succeeded;
    }

    @Override
    public void onPostExecute(List<String> succeeded) {
        super.onPostExecute(succeeded);
        callback.postDelete(succeeded);
    }

    public DeleteUploadPicturesTask(Context context, List<String> files, Callback callback) {
        this.context = context;
        this.files = files;
        this.callback = callback;
    }
}
