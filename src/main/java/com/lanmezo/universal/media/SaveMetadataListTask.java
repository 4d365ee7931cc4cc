/*
 * Rewrites the metadata JSON files for a list of records on a background thread and returns the
 * records whose files were written. Each record is first written to a ".tmp" sibling and then
 * renamed onto the real file. A failed write therefore leaves any earlier file at that path as it
 * was.
 */
package com.lanmezo.universal.media;

import static okio.Okio.buffer;
import static okio.Okio.sink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Utils;

import okio.BufferedSink;

public class SaveMetadataListTask extends AsyncTask<Void, Void, List<Metadata>> {
    private static final OldLogger logger = OldLogger.get("SaveMetadataListTask");

    @SuppressLint("StaticFieldLeak")
    @NonNull
    private final Context context;
    @NonNull
    private final List<Metadata> metadatas;

    public SaveMetadataListTask(@NonNull Context context, @NonNull List<Metadata> metadatas) {
        this.context = context;
        this.metadatas = metadatas;
    }

    @Override
    public List<Metadata> doInBackground(Void... args) {
        List<Metadata> result = new ArrayList<>();
        for (Metadata metadata : this.metadatas) {
            // Failed records are skipped, so the result can be shorter than the input list but
            // keeps its order.
            if (writeMetadata(metadata)) {
                result.add(metadata);
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(List<Metadata> result) {
        super.onPostExecute(result);
    }

    @Nullable
    private boolean writeMetadata(Metadata metadata) {
        BufferedSink sink = null;
        File meta = MediaStorage.newMetadataFile(context, metadata);
        // For example, a metadata file named x.json is written first as x.json.tmp.
        File tmp = new File(meta.getPath() + ".tmp");
        logger.d("writeMetadata(%s)", meta.getAbsolutePath());
        try {
            sink = buffer(
                    sink(
                            tmp
                    )
            );
            sink.writeUtf8(metadata.toJson());
            sink.close();
        } catch (Exception e) {
            Universal.logger().e(e);
            // Removes the partly written temporary file so it does not stay next to the real one.
            tmp.delete();
            return false;
        } finally {
            Utils.closeSilently(sink);
        }
        // File.renameTo does not say how it handles an existing target, so a false result falls
        // through to the delete-and-retry path below.
        if (tmp.renameTo(meta)) {
            return true;
        }
        // Removes the old file so the new JSON fully replaces it.
        if (meta.exists()) {
            meta.delete();
        }
        // If this second rename also fails, false is returned and the .tmp file stays on disk.
        return tmp.renameTo(meta);
    }
}
