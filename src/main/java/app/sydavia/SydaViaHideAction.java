/*
 * Wraps a SydaVia view-model as a no-argument action that ends a refresh by setting refreshing to
 * false.
 */
package app.sydavia;

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SydaViaHideAction implements Function0 {
    public final int kind;
    public final SydaViaViewModel action;

    public SydaViaHideAction(SydaViaViewModel sydaViaViewModel, int kind) {
        this.kind = kind;
        this.action = sydaViaViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so every kind value, 0 included, has the same effect.
        switch (this.kind) {
            case 0:
                this.action.setRefreshing(false);
                return Unit.INSTANCE;
            default:
                this.action.setRefreshing(false);
                return Unit.INSTANCE;
        }
    }
}
