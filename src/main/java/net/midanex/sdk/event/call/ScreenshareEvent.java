package net.midanex.sdk.event.call;

import net.midanex.sdk.Call;

/**
 * Class used to signal changes to the current screen sharing of the @{@link Call}.
 */
public final class ScreenshareEvent extends CallEvent {


    private final boolean isSending;
    private final boolean isReceiving;


    /**
     * Sending and receiving are independent; both may be true or both false in one event.
     */
    public ScreenshareEvent(Call call, final boolean isSending, final boolean isReceiving) {
        super(call);
        this.isSending = isSending;
        this.isReceiving = isReceiving;
    }


    /**
     * Return {@code true} if the screenshare is being received.
     *
     * @return {@code true} if the screenshare is being received, otherwise {@code false}.
     */
    public boolean isReceiving() {
        return this.isReceiving;
    }


    /**
     * Return {@code true} if the screenshare is being sent.
     *
     * @return {@code true} if the screenshare is being sent, otherwise {@code false}.
     */
    public boolean isSending() {
        return this.isSending;
    }


    @Override
    public String toString() {
        return "ScreenshareEvent{call=" + this.call.id() + ", isSending=" + this.isSending + ", isReceiving=" + this.isReceiving + '}';
    }

}
