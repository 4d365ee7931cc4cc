package net.midanex.sdk.event.call;

import androidx.annotation.NonNull;

import java.util.Arrays;

import net.midanex.sdk.Call;
import net.midanex.sdk.Participant;

/**
 * Event class used to signal the change in floor control speakers of a @{@link Call}.
 */
public final class FloorEvent extends CallEvent {


    @NonNull
    private final Participant[] participants;


    /**
     * Throws NullPointerException on a null array because participants.length is read.
     */
    public FloorEvent(@NonNull final Call call, @NonNull final Participant[] participants) {
        super(call);
        // Copies the array so later changes by the caller do not alter this event; the Participant
        // objects themselves are shared, not copied.
        this.participants = Arrays.copyOf(participants, participants.length);
    }


    /**
     * List of the Participant objects that currently have the floor in this Call.
     *
     * @return a list of the Participants that currently have the floor in this Call.
     */
    @NonNull
    public Participant[] participants() {
        return this.participants;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FloorEvent{")
                .append("call=")
                .append(this.call.id())
                .append(", participants=")
                .append(Arrays.toString(this.participants))
                .append('}');
        return sb.toString();
    }

}
