package com.renvivel.perfectlib.makeupcam.camera;

public final class FoundationPayload {

    public final int first;

    public final int second;

    public FoundationPayload(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
}
