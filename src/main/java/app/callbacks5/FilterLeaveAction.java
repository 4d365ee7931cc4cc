/*
 * Wraps a call on a ProductFilterViewModel as a no-argument Kotlin function whose action is picked
 * by the variant fixed at construction. Variants 0 and 3 call toggleFilters(false), variants 4 and
 * 6 call toggleFilters(true), and variants 1, 2, 5 and every other value send the
 * LeaveFiltersEvent through trackFilterEvent. Every branch returns Unit.INSTANCE.
 */
package app.callbacks5;

import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel;
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterLeaveAction implements Function0 {
    public final ProductFilterViewModel filterViewModel;
    // Selects which lambda body invoke runs
    public final int variant;

    /**
     * No range check is made on variant, so a value such as 7 or -1 is accepted here and later
     * runs the default branch.
     */
    public FilterLeaveAction(ProductFilterViewModel filterViewModel, int variant) {
        this.variant = variant;
        this.filterViewModel = filterViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.filterViewModel.toggleFilters(false);
                return Unit.INSTANCE;
            case 1: {
                // The event is a shared singleton taken from the class, not a new object per call,
                // so repeated invocations send the same instance.
                ProductFilterTrackingUIModel.LeaveFiltersEvent instance = ProductFilterTrackingUIModel.LeaveFiltersEvent.instance;
                this.filterViewModel.trackFilterEvent(instance);
                return Unit.INSTANCE;
            }
            case 2: {
                ProductFilterTrackingUIModel.LeaveFiltersEvent instance = ProductFilterTrackingUIModel.LeaveFiltersEvent.instance;
                this.filterViewModel.trackFilterEvent(instance);
                return Unit.INSTANCE;
            }
            case 3:
                this.filterViewModel.toggleFilters(false);
                return Unit.INSTANCE;
            case 4:
                this.filterViewModel.toggleFilters(true);
                return Unit.INSTANCE;
            case 5: {
                ProductFilterTrackingUIModel.LeaveFiltersEvent instance = ProductFilterTrackingUIModel.LeaveFiltersEvent.instance;
                this.filterViewModel.trackFilterEvent(instance);
                return Unit.INSTANCE;
            }
            case 6:
                this.filterViewModel.toggleFilters(true);
                return Unit.INSTANCE;
            // Catches 7 and any negative or larger variant as well, so an unexpected value tracks
            // a leave event instead of throwing.
            default: {
                ProductFilterTrackingUIModel.LeaveFiltersEvent instance = ProductFilterTrackingUIModel.LeaveFiltersEvent.instance;
                this.filterViewModel.trackFilterEvent(instance);
                return Unit.INSTANCE;
            }
        }
    }
}
