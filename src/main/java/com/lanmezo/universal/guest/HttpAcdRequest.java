package com.lanmezo.universal.guest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A guest's request in an agent queue reached over HTTP, as the queue answered it last (posted on
 * the engine bus while it is pending).
 */
public final class HttpAcdRequest {

    /** Queue states the server answers with. */
    public enum Status {
        PENDING,
        WAITING_TIME,
        ATTENDEE_REQUEST,
        AGENT_UNAVAILABLE,
        SERVICE_UNAVAILABLE,
        SERVICE_CLOSED,
        CANCELLED
    }

    private final String id;
    private final String partner;
    private final long estimatedTime;
    private final Status status;

    public HttpAcdRequest(@NonNull String id, @Nullable String partner, long estimatedTime, @Nullable Status status) {
        this.id = id;
        this.partner = partner;
        this.estimatedTime = estimatedTime;
        this.status = status != null ? status : Status.PENDING;
    }

    @NonNull
    public String id() {
        return id;
    }

    /** The partner queue's URL when the request went to one. */
    @Nullable
    public String partner() {
        return partner;
    }

    /** Seconds. */
    public long estimatedTime() {
        return estimatedTime;
    }

    @NonNull
    public Status status() {
        return status;
    }

    public boolean isPending() {
        return status == Status.PENDING || status == Status.WAITING_TIME || status == Status.ATTENDEE_REQUEST;
    }
}
