package com.lanmezo.universal.media;

import androidx.annotation.NonNull;

/** Posted on the engine's bus once a media and its metadata are written to the storage. */
public final class MediaSavedEvent {
    private final Media media;
    private final Metadata metadata;

    public MediaSavedEvent(@NonNull Media media, @NonNull Metadata metadata) {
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
