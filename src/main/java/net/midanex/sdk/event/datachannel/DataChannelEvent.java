package net.midanex.sdk.event.datachannel;

import androidx.annotation.NonNull;

import net.midanex.sdk.DataChannelModule;

/**
 * Base of the events posted by the {@link DataChannelModule} they came through.
 */
public abstract class DataChannelEvent {

    @NonNull
    private final DataChannelModule dataChannel;

    protected DataChannelEvent(@NonNull final DataChannelModule dataChannel) {
        this.dataChannel = dataChannel;
    }

    @NonNull
    public DataChannelModule dataChannel() {
        return this.dataChannel;
    }
}
