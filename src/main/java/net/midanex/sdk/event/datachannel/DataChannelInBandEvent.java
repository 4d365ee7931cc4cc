/*
 * Wraps one message payload received over a DataChannelModule. The byte array is kept by
 * reference, not copied as FloorEvent copies its participants. As a result, payload() returns the
 * very array the constructor received.
 */
package net.midanex.sdk.event.datachannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.DataChannelModule;

/**
 * Class used to signal messages received using Data Channel.
 */
public final class DataChannelInBandEvent extends DataChannelEvent {


    @Nullable
    private final byte[] payload;


    public DataChannelInBandEvent(@NonNull final DataChannelModule dataChannel, @Nullable final byte[] payload) {
        super(dataChannel);
        this.payload = payload;
    }


    @Nullable
    public byte[] payload() {
        return this.payload;
    }


    @Override
    public String toString() {
        // Only the length is printed, with -1 standing for a null payload so that it differs from
        // an empty array, which prints 0; a 12-byte payload prints payload=12.
        final StringBuilder sb = new StringBuilder("DataChannelInBandEvent{")
                .append("payload=")
                .append(this.payload == null ? -1 : this.payload.length)
                .append('}');
        return sb.toString();
    }

}
