/*
 * Carries an acknowledgement received over a DataChannelModule: a message id, a flag and an
 * optional uid. These are the same three values that DataChannelOutOfBandEvent.ack hands to the
 * module's ack call. The getters return them unchanged.
 */
package net.midanex.sdk.event.datachannel;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.DataChannelModule;

/**
 * Class used to signal ACK messages received using Data Channel.
 */
public final class DataChannelAckEvent extends DataChannelEvent {


    private final int              id;
    @IntRange
    private final int              flag;
    @Nullable
    private final String           uid;


    public DataChannelAckEvent(@NonNull final DataChannelModule dataChannel, final int id, @IntRange final int flag, @Nullable final String uid) {
        super(dataChannel);
        this.id = id;
        this.flag = flag;
        this.uid = uid;
    }


    @IntRange
    public int flag() {
        return this.flag;
    }


    public int id() {
        return this.id;
    }


    @Override
    public String toString() {
        // A null uid prints as uid='null', because StringBuilder appends the text null; for
        // example id 7, flag 1 and no uid give DataChannelAckEvent{id=7, uid='null', flag=1}.
        final StringBuilder sb = new StringBuilder("DataChannelAckEvent{")
                .append("id=")
                .append(this.id)
                .append(", uid='")
                .append(this.uid)
                .append('\'')
                .append(", flag=")
                .append(this.flag)
                .append('}');
        return sb.toString();
    }


    @Nullable
    public String uid() {
        return this.uid;
    }

}
