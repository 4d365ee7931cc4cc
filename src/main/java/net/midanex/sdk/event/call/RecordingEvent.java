package net.midanex.sdk.event.call;

import net.midanex.sdk.Call;

/**
 * Class used to signal changes to the status of being recorded of a @{@link Call}.
 */
public final class RecordingEvent extends CallEvent {


    private final boolean isRecording;


    /**
     * The flag is the recording state after the change, not whether it changed.
     */
    public RecordingEvent(Call call, final boolean isRecording) {
        super(call);
        this.isRecording = isRecording;
    }


    /**
     * @return {@code true} if this @{@link Call} is being recorded, otherwise {@code false}
     */
    public boolean isRecording() {
        return this.isRecording;
    }


    @Override
    public String toString() {
        return "RecordingEvent{call=" + this.call.id() + ", isRecording=" + this.isRecording + '}';
    }

}
