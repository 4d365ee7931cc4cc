package net.midanex.sdk.event.call;

import androidx.annotation.NonNull;

import net.midanex.sdk.Call;

/**
 * Class used to signal changes to the status of a @{@link Call}.
 */
public final class StatusEvent extends CallEvent {


    @NonNull
    private final Call.Status status;


    public StatusEvent(Call call, @NonNull final Call.Status status) {
        super(call);
        this.status = status;
    }


    @NonNull
    public Call.Status status() {
        return this.status;
    }


    @Override
    public String toString() {
        return "StatusEvent{call=" + this.call.id() + ", status=" + this.status + '}';
    }

}
