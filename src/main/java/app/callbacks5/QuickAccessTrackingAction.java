/*
 * Sends one quick-access filter tracking event, chosen by the variant fixed at construction, to a
 * QuickAccessFiltersViewModel through trackHit. Variants 0 and 3 send a screen event, with the
 * SEARCH and PLP source respectively. Variants 2 and 5 send an error event with those same two
 * sources. Variants 1 and 4 both send the CloseFiltersEvent singleton, variant 6 sends a clear-all
 * event for PLP, and any other value sends the PLP screen event. Every branch returns
 * Unit.INSTANCE.
 */
package app.callbacks5;

import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuickAccessTrackingAction implements Function0 {
    public final QuickAccessFiltersViewModel quickAccessViewModel;
    // Selects which tracking event invoke sends
    public final int variant;

    /**
     * variant is not range-checked. Anything outside 0 to 6 falls through to the default PLP
     * screen event.
     */
    public QuickAccessTrackingAction(QuickAccessFiltersViewModel quickAccessViewModel, int variant) {
        this.variant = variant;
        this.quickAccessViewModel = quickAccessViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new event object is built on every call, carrying the source that separates
                // search from PLP tracking.
                QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen searchScreen = new QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.SEARCH);
                this.quickAccessViewModel.trackHit(searchScreen);
                return Unit.INSTANCE;
            case 1:
                // CloseFiltersEvent takes no source, so variants 1 and 4 send the identical
                // singleton.
                QuickAccessFiltersTrackingUiModel.CloseFiltersEvent instance = QuickAccessFiltersTrackingUiModel.CloseFiltersEvent.INSTANCE;
                this.quickAccessViewModel.trackHit(instance);
                return Unit.INSTANCE;
            case 2:
                QuickAccessFiltersTrackingUiModel.FiltersErrorEvent searchErrorEvent = new QuickAccessFiltersTrackingUiModel.FiltersErrorEvent(QafSource.SEARCH);
                this.quickAccessViewModel.trackHit(searchErrorEvent);
                return Unit.INSTANCE;
            case 3:
                QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen plpScreen = new QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.PLP);
                this.quickAccessViewModel.trackHit(plpScreen);
                return Unit.INSTANCE;
            case 4:
                QuickAccessFiltersTrackingUiModel.CloseFiltersEvent closeEvent = QuickAccessFiltersTrackingUiModel.CloseFiltersEvent.INSTANCE;
                this.quickAccessViewModel.trackHit(closeEvent);
                return Unit.INSTANCE;
            case 5:
                QuickAccessFiltersTrackingUiModel.FiltersErrorEvent plpErrorEvent = new QuickAccessFiltersTrackingUiModel.FiltersErrorEvent(QafSource.PLP);
                this.quickAccessViewModel.trackHit(plpErrorEvent);
                return Unit.INSTANCE;
            case 6:
                // This is the only clear-all event here, and it is always tagged with the PLP
                // source.
                QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent clearAllEvent = new QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent(QafSource.PLP);
                this.quickAccessViewModel.trackHit(clearAllEvent);
                return Unit.INSTANCE;
            // Produces the same event as variant 3.
            default:
                QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen defaultScreen = new QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.PLP);
                this.quickAccessViewModel.trackHit(defaultScreen);
                return Unit.INSTANCE;
        }
    }
}
