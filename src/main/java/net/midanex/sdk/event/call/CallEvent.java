/*
 * Base for every call event here: it holds the non-null Call that each subclass passes to super.
 * Subclasses read the protected call field directly to print its id in their own toString.
 */
package net.midanex.sdk.event.call;

import androidx.annotation.NonNull;

import net.midanex.sdk.Call;

/**
 * Class used to signal changes to the status of a @{@link Call}.
 */
public abstract class CallEvent {


    @NonNull
    protected final Call call;


    public CallEvent(@NonNull final Call call) {
        this.call = call;
    }


    @NonNull
    public Call call() {
        return this.call;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallEvent{")
                .append("call=")
                .append(this.call.id())
                .append('}');
        return sb.toString();
    }

}
