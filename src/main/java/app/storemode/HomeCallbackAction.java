/*
 * Wraps a store-mode view model and a follow-up callback in one parameterless function whose
 * behaviour is fixed by actionId at construction. Invoking it either enables store mode and then
 * runs the callback, or runs the callback only when store mode is already open, and it returns
 * Unit in every case.
 */
package app.storemode;

import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeCallbackAction implements Function0 {
    public final int actionId;
    public final Function0 onSuccess;
    public final StoreModeViewModel viewModel;

    public HomeCallbackAction(StoreModeViewModel storeModeViewModel, Function0 function0, int actionId) {
        this.actionId = actionId;
        this.viewModel = storeModeViewModel;
        this.onSuccess = function0;
    }

    @Override
    public final Object invoke() {
        StoreModeViewModel storeModeViewModel = this.viewModel;
        Function0 function0 = this.onSuccess;
        // Ids 0 and 1 take identical paths, and the view model call finishes before the callback
        // runs; any other id, including negative ones, reaches the default branch.
        switch (this.actionId) {
            case 0:
                storeModeViewModel.onEnableStoreModeAction();
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                storeModeViewModel.onEnableStoreModeAction();
                function0.invoke();
                return Unit.INSTANCE;
            default:
                if (storeModeViewModel.isStoreModeOpen()) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
