package net.midanex.sdk.event.call;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Posted with each still picture received during a call, and where it came from.
 */
public final class ProgressivexEvent {
    public static final int SOURCE_PROGRESSIVEX = 0;
    public static final int SOURCE_JPEG = 1;

    @NonNull private final Bitmap bitmap;
    private final int source;

    public ProgressivexEvent(@NonNull Bitmap bitmap, int source) {
        this.bitmap = bitmap;
        this.source = source;
    }

    @NonNull public Bitmap bitmap() {
        return bitmap;
    }

    public int source() {
        return source;
    }
}
