/*
 * A Function0 click handler for an ExoPlayer that updates two Compose states and then acts on the
 * player. Every variant first sets interacted to true and flips toggled. Variants 0 and 2 then
 * either pause or call b, depending on isPlaying. Variant 1 and all others pass a value of 0 or 1
 * to k, chosen from the new value of toggled.
 */
package app.player.controls;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerToggleAction implements Function0 {
    public final int variant;
    public final ExoPlayer player;
    public final MutableState interacted;
    public final MutableState toggled;

    public PlayerToggleAction(ExoPlayer player, MutableState interacted, MutableState toggled, int variant) {
        this.variant = variant;
        this.player = player;
        this.interacted = interacted;
        this.toggled = toggled;
    }

    // Variants 0 and 2 toggle playback, the others toggle the volume between 0 and 1.
    @Override
    public final Object invoke() {
        boolean audible;
        MutableState interactedState = this.interacted;
        ExoPlayer exoPlayer = this.player;
        MutableState toggledState = this.toggled;
        switch (this.variant) {
            case 0:
                interactedState.setValue(Boolean.TRUE);
                // toggled is flipped before the player is read, and the flip does not depend on
                // whether the player was playing.
                toggledState.setValue(Boolean.valueOf(!((Boolean) toggledState.getValue()).booleanValue()));
                Player player = exoPlayer;
                // isPlaying and pause come from the Player interface, which is why exoPlayer is
                // viewed as a Player here.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.b();
                }
                return Unit.INSTANCE;
            case 1:
                interactedState.setValue(Boolean.TRUE);
                toggledState.setValue(Boolean.valueOf(!((Boolean) toggledState.getValue()).booleanValue()));
                // Reads toggled after the flip. If it was false, it is now true, audible becomes
                // false and k receives 0.0f.
                if (((Boolean) toggledState.getValue()).booleanValue()) {
                    audible = false;
                } else {
                    audible = true;
                }
                exoPlayer.k(audible ? 1.0f : 0.0f);
                return Unit.INSTANCE;
            case 2:
                interactedState.setValue(Boolean.TRUE);
                toggledState.setValue(Boolean.valueOf(!((Boolean) toggledState.getValue()).booleanValue()));
                Player player2 = exoPlayer;
                if (player2.isPlaying()) {
                    player2.pause();
                } else {
                    player2.b();
                }
                return Unit.INSTANCE;
            default:
                interactedState.setValue(Boolean.TRUE);
                toggledState.setValue(Boolean.valueOf(!((Boolean) toggledState.getValue()).booleanValue()));
                // The same mapping as variant 1, written inline: new toggled true gives 0.0f, and
                // false gives 1.0f.
                exoPlayer.k(((Boolean) toggledState.getValue()).booleanValue() ? 0.0f : 1.0f);
                return Unit.INSTANCE;
        }
    }
}
