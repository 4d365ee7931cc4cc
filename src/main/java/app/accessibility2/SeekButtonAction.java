/*
 * Handles one press of a seek button. The selector chosen at construction decides the direction.
 * The press reports a back or ahead player event and then the matching SeekDirection, through two
 * callbacks supplied by the caller.
 */
package app.accessibility2;

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent;
import com.lanteren.android.presentation.screen.telnetix.models.SeekDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Lambda class for seek button actions. */
public final class SeekButtonAction implements Function0 {
    // 0 seeks back, any other value seeks ahead
    public final int valueSelector;
    public final Function1 onEvent;
    public final Function1 onDirection;

    public SeekButtonAction(Function1 onEvent, Function1 onDirection, int valueSelector) {
        this.valueSelector = valueSelector;
        this.onEvent = onEvent;
        this.onDirection = onDirection;
    }

    @Override
    public final Object invoke() {
        // A selector of 0 sends GoBack and then LESS; any other value, such as 1 or -1, sends
        // GoAhead and then PLUS.
        if (valueSelector == 0) {
            AudioPlayerEvent event = AudioPlayerEvent.GoBack.INSTANCE;
            // In both branches the event callback runs before the direction callback.
            this.onEvent.invoke(event);
            this.onDirection.invoke(SeekDirection.LESS);
            return Unit.INSTANCE;
        }
        AudioPlayerEvent event2 = AudioPlayerEvent.GoAhead.INSTANCE;
        this.onEvent.invoke(event2);
        this.onDirection.invoke(SeekDirection.PLUS);
        return Unit.INSTANCE;
    }
}
