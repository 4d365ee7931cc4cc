package net.midanex.sdk.event.datachannel;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.DataChannelModule;

/**
 * Class used to signal messages received using Data Channel.
 */
public final class DataChannelOutOfBandEvent extends DataChannelEvent {


    private final int              id;
    @Nullable
    private final String           uid;
    @Nullable
    private final byte[]           payload;


    /**
     * The payload array is kept by reference, not copied.
     */
    public DataChannelOutOfBandEvent(@NonNull final DataChannelModule dataChannel, final int id, @Nullable final String uid, @Nullable final byte[] payload) {
        super(dataChannel);
        this.id = id;
        this.uid = uid;
        this.payload = payload;
    }


    /**
     * Send an ACK for this message through the data channel.
     *
     * @param flag The flag to notify about this message.
     *
     * @return the result of the data channel's ack.
     */
    public final boolean ack(@IntRange final int flag) {
        return dataChannel().ack(this.uid, this.id, flag);
    }


    public int id() {
        return this.id;
    }


    @Nullable
    public byte[] payload() {
        return this.payload;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DataChannelOutOfBandEvent{")
                .append("id=")
                .append(this.id)
                .append(", uid='")
                .append(this.uid)
                .append('\'')
                .append(", payload=")
                .append(this.payload == null ? -1 : this.payload.length)
                .append('}');
        return sb.toString();
    }


    @Nullable
    public String uid() {
        return this.uid;
    }

}
