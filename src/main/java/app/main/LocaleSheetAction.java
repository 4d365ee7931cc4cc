/*
 * Handles the two actions of the change-locale bottom sheet through the main activity view model,
 * with the constructor argument order deciding which one. Selector 0 closes: when the sheet is a
 * change-locale sheet it records the close event and calls onStop, otherwise it does nothing.
 * Selector 1 confirms: it opens the locale key from the sheet's dispatch as a deep link and
 * records the change-location event.
 */
package app.main;

import com.lanteren.android.presentation.applink.AppLinkTrackingUiModel;
import com.lanteren.android.presentation.screen.main.MainActivityViewModel;
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocaleSheetAction implements Function0 {
    public final MainActivityBottomSheetType bottomSheetType;
    public final MainActivityViewModel viewModel;
    /**
     * Set by which constructor was used rather than passed in: (viewModel, type) gives 1, (type,
     * viewModel) gives 0.
     */
    public final int selector;

    public LocaleSheetAction(MainActivityViewModel mainActivityViewModel, MainActivityBottomSheetType mainActivityBottomSheetType) {
        this.selector = 1;
        this.viewModel = mainActivityViewModel;
        this.bottomSheetType = mainActivityBottomSheetType;
    }

    public LocaleSheetAction(MainActivityBottomSheetType mainActivityBottomSheetType, MainActivityViewModel mainActivityViewModel) {
        this.selector = 0;
        this.bottomSheetType = mainActivityBottomSheetType;
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                if ((this.bottomSheetType instanceof MainActivityBottomSheetType.ChangeLocaleBottomSheet)) {
                    // Tracking runs before onStop; a sheet of any other type leaves the view model
                    // untouched.
                    this.viewModel.trackAppLink(AppLinkTrackingUiModel.CloseSwapLocaleClickedEvent.INSTANCE);
                    this.viewModel.onStop();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // This branch requires a ChangeLocaleBottomSheet: any other type fails the cast
                // with ClassCastException, and then neither the deep link nor the tracking event
                // happens.
                this.viewModel.handleDeeplink(((MainActivityBottomSheetType.ChangeLocaleBottomSheet) this.bottomSheetType).getDispatch().getLocaleKey());
                this.viewModel.trackAppLink(AppLinkTrackingUiModel.ChangeLocationClickedEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
