/*
 * Forwards the current grid mode to onModeSelected. The mode is read from the view state each time
 * invoke runs, not when the lambda is built.
 */
package app.quarovo;

import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes;
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GridModeLambda implements Function0 {
    public final int kind;
    public final Function1 onModeSelected;
    public final QuaroVoViewState viewState;

    public GridModeLambda(Function1 onModeSelected, QuaroVoViewState viewState, int kind) {
        this.kind = kind;
        this.onModeSelected = onModeSelected;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Both branches are the same, so every kind value calls getCurrentGridMode and passes its
        // result unchanged. A null mode reaches the callback as it is.
        switch (kind) {
            case 0:
                GridModes currentGridMode = viewState.getCurrentGridMode();
                onModeSelected.invoke(currentGridMode);
                unit = Unit.INSTANCE;
                break;
            default:
                GridModes currentMode = viewState.getCurrentGridMode();
                onModeSelected.invoke(currentMode);
                unit = Unit.INSTANCE;
                break;
        }

        return unit;
    }
}
