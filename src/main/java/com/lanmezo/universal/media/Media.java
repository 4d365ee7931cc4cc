/*
 * Pairs an image file with its metadata file and copies, moves, renames or deletes them together
 * on a worker thread. The single-file copy and move methods build on the private copy helper, and
 * a move is a copy followed by deleting the source. The paired copyTo and moveTo return a new
 * Media for the files in the destination.
 */
package com.lanmezo.universal.media;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.IOException;

import net.midanex.sdk.util.Utils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class Media {

    /**
     * Read once at construction, so later changes to the image file are not reflected; a missing
     * file gives 0.
     */
    private final long lengthInBytes;

    @NonNull
    private final File image;

    @NonNull
    private final File metadata;

    public Media(@NonNull File image, @NonNull File metadata) {
        this.image = image;
        this.metadata = metadata;
        this.lengthInBytes = image.length();
    }

    private static void copy(@NonNull File src, @NonNull File dest) throws IOException {
        BufferedSource source = null;
        BufferedSink sink = null;
        try {
            source = Okio.buffer(Okio.source(src));
            sink = Okio.buffer(Okio.sink(dest));
            // Closing the sink inside the try flushes the buffered bytes and lets a failure
            // surface as IOException; the finally block covers the paths where an earlier step
            // threw.
            sink.writeAll(source);
            sink.close();
        } finally {
            Utils.closeSilently(sink);
            Utils.closeSilently(source);
        }
    }

    @NonNull
    public File image() {
        return image;
    }

    @NonNull
    public File metadata() {
        return metadata;
    }

    public long lengthInBytes() {
        return lengthInBytes;
    }

    @WorkerThread
    public File copyImageTo(@NonNull File destDir) throws IOException {
        return copyImageTo(destDir, image().getName());
    }

    @WorkerThread
    public File copyMetadataTo(@NonNull File destDir) throws IOException {
        return copyMetadataTo(destDir, metadata().getName());
    }

    @WorkerThread
    public File moveImageTo(@NonNull File destDir) throws IOException {
        return moveImageTo(destDir, image().getName());
    }

    @WorkerThread
    public File moveMetadataTo(@NonNull File destDir) throws IOException {
        return moveMetadataTo(destDir, metadata().getName());
    }

    @WorkerThread
    public File copyImageTo(@NonNull File destDir, @NonNull String name) throws IOException {
        // The mkdirs result is not checked; if the directory still does not exist, opening the
        // sink throws. An existing file named name is overwritten.
        destDir.mkdirs();
        final File src = this.image();
        final File dest = new File(destDir, name);
        copy(src, dest);
        return dest;
    }

    @WorkerThread
    public File copyMetadataTo(@NonNull File destDir, @NonNull String name) throws IOException {
        destDir.mkdirs();
        final File src = this.metadata();
        final File dest = new File(destDir, name);
        copy(src, dest);
        return dest;
    }

    @WorkerThread
    public File moveImageTo(@NonNull File destDir, @NonNull String name) throws IOException {
        File imagePosition = copyImageTo(destDir, name);
        // The delete result is ignored, so the source may remain while the new copy is returned.
        image().delete();
        return imagePosition;
    }

    @WorkerThread
    public File moveMetadataTo(@NonNull File destDir, @NonNull String name) throws IOException {
        File imagePosition = copyMetadataTo(destDir, name);
        metadata().delete();
        return imagePosition;
    }

    @WorkerThread
    public Media copyTo(@NonNull File destDir) throws IOException {
        File image = copyImageTo(destDir);
        File metadata = copyMetadataTo(destDir);
        return new Media(image, metadata);
    }

    @WorkerThread
    public Media moveTo(@NonNull File destDir) throws IOException {
        // The image is moved first; if the metadata move then throws, the image is already in
        // destDir and the metadata is not.
        File image = moveImageTo(destDir);
        File metadata = moveMetadataTo(destDir);
        return new Media(image, metadata);
    }

    @WorkerThread
    public boolean renameTo(@NonNull File destDir) {
        // Both renames are attempted even if the first fails, so a false result can mean one file
        // moved and the other did not.
        final boolean imageSucceded = image.renameTo(new File(destDir, image.getName()));
        final boolean metadataSucceded = metadata.renameTo(new File(destDir, metadata.getName()));
        return imageSucceded && metadataSucceded;
    }

    @WorkerThread
    public boolean deleteImage() {
        return image.delete();
    }

    @WorkerThread
    public boolean deleteMetadata() {
        return metadata.delete();
    }

    @WorkerThread
    public boolean delete() {
        // Short-circuit: the metadata is kept when the image delete fails.
        return deleteImage() && deleteMetadata();
    }

    @Override
    public String toString() {
        return "Media{" +
                "image=" + image +
                ", metadata=" + metadata +
                ", lengthInBytes=" + net.midanex.sdk.Call.Traffic.bytes2size(lengthInBytes) +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Media.class != o.getClass()) return false;
        final Media other = (Media) o;
        // Equality and hashCode use only the two file paths; lengthInBytes is ignored.
        return image.equals(other.image) && metadata.equals(other.metadata);
    }

    @Override
    public int hashCode() {
        int result = image.hashCode();
        result = 31 * result + metadata.hashCode();
        return result;
    }
}
