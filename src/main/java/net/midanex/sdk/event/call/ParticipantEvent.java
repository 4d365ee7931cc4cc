/*
 * Pairs a Call with the single Participant whose status changed. The constructor hands the call to
 * CallEvent and keeps the participant as given. toString prints the call id followed by whatever
 * the participant's own toString returns, appended through StringBuilder.append(Object).
 */
package net.midanex.sdk.event.call;

import androidx.annotation.NonNull;

import net.midanex.sdk.Call;
import net.midanex.sdk.Participant;

/**
 * Class used to signal changes to the status of a @{@link Call} @{@link Participant}.
 */
public final class ParticipantEvent extends CallEvent {


    @NonNull
    private final Participant participant;


    public ParticipantEvent(final Call call, @NonNull final Participant participant) {
        super(call);
        this.participant = participant;
    }


    @NonNull
    public Participant participant() {
        return this.participant;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ParticipantEvent{")
                .append("call=")
                .append(this.call.id())
                .append(", participant=")
                .append(this.participant)
                .append('}');
        return sb.toString();
    }

}
