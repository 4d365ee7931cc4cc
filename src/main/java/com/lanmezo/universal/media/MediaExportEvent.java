package com.lanmezo.universal.media;

import androidx.annotation.NonNull;

/** Posted on the engine's bus once a media is exported to the device gallery. */
public final class MediaExportEvent {
    private final Media media;
    private final Metadata metadata;

    public MediaExportEvent(@NonNull Media media, @NonNull Metadata metadata) {
        this.media = media;
        this.metadata = metadata;
    }

    @NonNull
    public Media media() {
        return media;
    }

    @NonNull
    public Metadata metadata() {
        return metadata;
    }
}
