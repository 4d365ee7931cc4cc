/*
 * Turns a look view state into a no-argument callback that forwards one value about the current
 * look to a one-argument function, with the mode fixed by which constructor is used. Mode 0
 * forwards the key of the look at the current position, and mode 1 forwards the current position
 * itself unless sharing is loading.
 */
package app.ui.actions4;

import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CurrentLookCallback implements Function0 {
    public final int mode;
    public final TheLookTelneTixViewState state;
    public final Function1 callback;

    public CurrentLookCallback(TheLookTelneTixViewState state, Function1 callback) {
        this.mode = 1;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Passing the callback first selects mode 0, while the state-first constructor above selects
     * mode 1.
     */
    public CurrentLookCallback(Function1 callback, TheLookTelneTixViewState state) {
        this.mode = 0;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String key = this.state.getImmersiveLookList().get(this.state.getCurrentLookPosition()).getKey();
                this.callback.invoke(key);
                return Unit.INSTANCE;
            default:
                // While sharing is loading the callback is skipped, but Unit is still returned.
                if (!this.state.isShareLoading()) {
                    Integer currentLookPosition = this.state.getCurrentLookPosition();
                    this.callback.invoke(currentLookPosition);
                }
                return Unit.INSTANCE;
        }
    }
}
