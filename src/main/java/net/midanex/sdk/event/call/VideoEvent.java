package net.midanex.sdk.event.call;

import net.midanex.sdk.Call;

/**
 * Class used to signal changes to the current video of the @{@link Call}.
 */
public final class VideoEvent extends CallEvent {


    private final boolean isSending;
    private final boolean isReceiving;


    /**
     * Sending and receiving are independent; both may be true or both false in one event.
     */
    public VideoEvent(Call call, final boolean isSending, final boolean isReceiving) {
        super(call);
        this.isSending = isSending;
        this.isReceiving = isReceiving;
    }


    /**
     * Return {@code true} if the video is being received.
     *
     * @return {@code true} if the video is being received, otherwise {@code false}.
     */
    public boolean isReceiving() {
        return this.isReceiving;
    }


    /**
     * Return {@code true} if the video is being sent.
     *
     * @return {@code true} if the video is being sent, otherwise {@code false}.
     */
    public boolean isSending() {
        return this.isSending;
    }


    @Override
    public String toString() {
        return "VideoEvent{call=" + this.call.id() + ", isSending=" + this.isSending + ", isReceiving=" + this.isReceiving + '}';
    }

}
