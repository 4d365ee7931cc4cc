package com.lanmezo.universal.media.offline;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * The chooser {@link Camera#getCameraIntent} builds, with the output URIs of its photo and video
 * captures (either may be null), so the caller can find whichever was written.
 */
public class IntentUri {
    public final Intent intent;
    @Nullable
    public final Uri imageUri;
    @Nullable
    public final Uri videoUri;

    public IntentUri(Intent intent, @Nullable Uri imageUri, @Nullable Uri videoUri) {
        this.intent = intent;
        this.imageUri = imageUri;
        this.videoUri = videoUri;
    }
}
