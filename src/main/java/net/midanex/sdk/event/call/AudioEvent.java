package net.midanex.sdk.event.call;

import net.midanex.sdk.Call;

/**
 * Class used to signal changes to the status of the audio of a @{@link Call}.
 */
public final class AudioEvent extends CallEvent {


    private final boolean isRecorderMuted;
    private final boolean isPlayerMuted;


    /**
     * The first flag is stored as the recorder (microphone) state and the second as the player
     * state; swapping arguments at call sites silently swaps the meanings.
     */
    public AudioEvent(Call call, boolean muted, boolean mutedPlayer) {
        super(call);
        this.isRecorderMuted = muted;
        this.isPlayerMuted = mutedPlayer;
    }


    /**
     * Return {@code true} if the audio of the player is Muted.
     *
     * @return {@code true} if the audio player is muted, otherwise {@code false}.
     */
    public boolean isPlayerMuted() {
        return this.isPlayerMuted;
    }


    /**
     * Return {@code true} if the audio of the recorder is Muted.
     *
     * @return {@code true} if the audio recorder is muted, otherwise {@code false}.
     */
    public boolean isRecorderMuted() {
        return this.isRecorderMuted;
    }


    @Override
    public String toString() {
        // Dereferences call, so a null call passed to the constructor fails here rather than at
        // construction.
        return "AudioEvent{call=" + this.call.id() + ", isRecorderMuted=" + this.isRecorderMuted + ", isPlayerMuted=" + this.isPlayerMuted + '}';
    }

}
