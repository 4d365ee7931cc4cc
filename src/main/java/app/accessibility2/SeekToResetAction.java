/*
 * Seeks the player to the position held in a Compose MutableLongState. It then also sends Reset
 * when that position lies past a threshold. Both events go through the single event callback.
 */
package app.accessibility2;

import androidx.compose.runtime.MutableLongState;

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Lambda class composing seekTo + reset. */
public final class SeekToResetAction implements Function0 {
    public final Function1 onEvent;
    public final long thresholdMs;
    public final MutableLongState positionMs;

    public SeekToResetAction(Function1 onEvent, long thresholdMs, MutableLongState positionMs) {
        this.onEvent = onEvent;
        this.thresholdMs = thresholdMs;
        this.positionMs = positionMs;
    }

    @Override
    public final Object invoke() {
        // The position is read when the action runs, not when it is built, so the latest state
        // value is used.
        this.onEvent.invoke(new AudioPlayerEvent.SeekTo(this.positionMs.getLongValue()));
        // The comparison is strict: with a threshold of 5000, a position of 5000 sends only
        // SeekTo, while 5001 sends SeekTo and then Reset. The state is read again here, so a
        // change between the two reads decides the branch.
        if (this.positionMs.getLongValue() > this.thresholdMs) {
            this.onEvent.invoke(AudioPlayerEvent.Reset.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
