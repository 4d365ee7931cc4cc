package net.midanex.sdk.event.call;

import androidx.annotation.NonNull;

import java.util.Arrays;

import net.midanex.sdk.Call;
import net.midanex.sdk.Participant;

/**
 * Class used to signal a change in the list of participants of a @{@link Call}.
 */
public final class ParticipantsEvent extends CallEvent {


    @NonNull
    private final Participant[] participants;


    /**
     * Throws NullPointerException on a null array because participants.length is read.
     */
    public ParticipantsEvent(@NonNull final Call call, @NonNull final Participant[] participants) {
        super(call);
        // Copies the array so the caller cannot change the event afterwards; elements are shared
        // references.
        this.participants = Arrays.copyOf(participants, participants.length);
    }


    /**
     * Return a list with all the @{@link Participant}s of this @{@link Call}
     *
     * @return A list of @{@link Participant}s
     */
    @NonNull
    public Participant[] participants() {
        return this.participants;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ParticipantsEvent{")
                .append("call=")
                .append(this.call.id())
                .append(", participants=")
                .append(Arrays.toString(this.participants))
                .append('}');
        return sb.toString();
    }

}
