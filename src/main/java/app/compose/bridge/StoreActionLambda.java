/*
 * Binds a Function1 action to a StoreUiModel so the pair can be handed on as a no-argument
 * Function0. When invoked, it gives the action the whole store when caseId is 0, or only the
 * store's phone number for any other caseId.
 */
package app.compose.bridge;

import com.lanteren.android.presentation.model.storelocator.StoreUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StoreActionLambda implements Function0 {
    public final int caseId;
    public final Function1 action;
    public final StoreUiModel store;

    /**
     * No checks are made here. A null store reaches the action unchanged in case 0 but throws in
     * the other case.
     */
    public StoreActionLambda(Function1 action, StoreUiModel store, int caseId) {
        this.caseId = caseId;
        this.action = action;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.action.invoke(this.store);
                break;
            default:
                // Passes only the store's phone number to the action.
                String phone = this.store.getPhone();
                this.action.invoke(phone);
                break;
        }
        return Unit.INSTANCE;
    }
}
