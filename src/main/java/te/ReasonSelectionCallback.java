/*
 * Passes the selected reason from an OsaReasonsFormViewState to a one-argument callback and
 * returns Unit.
 */
package te;

import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReasonSelectionCallback implements Function0 {
    public final int index;
    public final Function1 callback;
    public final OsaReasonsFormViewState state;

    /**
     * Arguments come in callback, state, index order, while the fields list index first.
     */
    public ReasonSelectionCallback(Function1 callback, OsaReasonsFormViewState osaReasonsFormViewState, int index) {
        this.index = index;
        this.callback = callback;
        this.state = osaReasonsFormViewState;
    }

    @Override
    public final Object invoke() {
        // Both branches act the same, so index 0 and every other value give identical results. The
        // reason is read when invoke runs, not at construction.
        switch (this.index) {
            case 0:
                this.callback.invoke(this.state.getSelectedReason());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.state.getSelectedReason());
                return Unit.INSTANCE;
        }
    }
}
