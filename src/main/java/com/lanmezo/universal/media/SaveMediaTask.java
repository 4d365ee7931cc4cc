/*
 * Saves a taken bitmap and its metadata as two files on a background thread, then posts a
 * MediaSavedEvent on the SDK bus with the resulting Media. The image is written first, and the
 * metadata file is attempted only if that succeeds. If either write fails, the task returns null
 * and posts no event. MediaStorage chooses the file locations and the compression for both.
 */
package com.lanmezo.universal.media;

import static okio.Okio.buffer;
import static okio.Okio.sink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;

import java.io.File;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Utils;

import okio.BufferedSink;

public class SaveMediaTask extends AsyncTask<Void, Void, Media> {
    private static final OldLogger logger = OldLogger.get("SaveMediaTask");

    /**
     * The context is held strongly until the task ends; the annotation only silences the lint
     * warning.
     */
    @SuppressLint("StaticFieldLeak")
    @NonNull
    private final Context context;

    @NonNull
    protected final Bitmap bitmap;

    @NonNull
    protected final Metadata metadata;

    public SaveMediaTask(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull Metadata metadata) {
        super();
        this.context = context;
        this.bitmap = bitmap;
        this.metadata = metadata;
    }

    @Override
    public Media doInBackground(Void... args) {
        File image = writeBitmap();
        if (null == image) {
            return null;
        }
        File meta = writeMetadata();
        if (null == meta) {
            return null;
        }
        return new Media(image, meta);
    }

    @Override
    public void onPostExecute(Media media) {
        super.onPostExecute(media);
        if (null != media) {
            // Posted on the main thread, and only when both files were written.
            Rtcc.instance().bus().post(new MediaSavedEvent(media, metadata));
        }
    }

    @Nullable
    private File writeBitmap() {
        BufferedSink sink = null;
        File image = MediaStorage.newImageFile(context, metadata);
        logger.d("writeBitmap(%s)", image.getAbsolutePath());
        try {
            sink = buffer(
                    sink(
                            image
                    )
            );
            // MediaStorage.compress gets the metadata along with the bitmap and streams the
            // encoded image into the file's buffered sink.
            MediaStorage.compress(bitmap, metadata, sink.outputStream());
            // Closing here flushes the buffer inside the try, so a write error is logged and gives
            // null; the close in finally then has nothing left to do.
            sink.close();
        } catch (Exception e) {
            Universal.logger().e(e);
            return null;
        } finally {
            Utils.closeSilently(sink);
        }
        return image;
    }

    @Nullable
    private File writeMetadata() {
        BufferedSink sink = null;
        File image = MediaStorage.newMetadataFile(context, metadata);
        logger.d("writeMetadata(%s)", image.getAbsolutePath());
        try {
            sink = buffer(
                    sink(
                            image
                    )
            );
            // The file holds the same JSON that Metadata.fromJson later parses in the parse tasks.
            sink.writeUtf8(metadata.toJson());
            sink.close();
        } catch (Exception e) {
            Universal.logger().e(e);
            return null;
        } finally {
            Utils.closeSilently(sink);
        }
        return image;
    }
}
