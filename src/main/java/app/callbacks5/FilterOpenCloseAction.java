/*
 * Builds a no-argument callback that either opens the filter screen from a product list category
 * or closes it and applies the result back to that category. The two constructors take the same
 * three types in a different order, and that order alone decides the variant. The shared
 * filterState is read through a cast whose target depends on the variant: PLPFiltersViewState for
 * opening and ProductFilterViewState for closing. A State holding the other type fails with
 * ClassCastException when invoked.
 */
package app.callbacks5;

import androidx.compose.runtime.State;

import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel;
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel;
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState;
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterOpenCloseAction implements Function0 {
    public final ProductFilterViewModel filterViewModel;
    /**
     * Raw State. Each branch of invoke casts getValue() to its own view-state type.
     */
    public final State filterState;
    public final PLPCategoryViewModel categoryViewModel;
    // 0: open the filters, 1: apply the chosen filter to the category
    public final int variant;

    /**
     * Category view model first selects variant 0, the open path.
     */
    public FilterOpenCloseAction(PLPCategoryViewModel categoryViewModel, ProductFilterViewModel filterViewModel, State filterState) {
        this.variant = 0;
        this.categoryViewModel = categoryViewModel;
        this.filterViewModel = filterViewModel;
        this.filterState = filterState;
    }

    /**
     * Filter view model first selects variant 1, the close-and-apply path.
     */
    public FilterOpenCloseAction(ProductFilterViewModel filterViewModel, PLPCategoryViewModel categoryViewModel, State filterState) {
        this.variant = 1;
        this.filterViewModel = filterViewModel;
        this.categoryViewModel = categoryViewModel;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Tracking comes first: a PLP filter click, then an opened event carrying the page
                // name. Both are sent before openFilters runs.
                PLPTrackingUiModel.FilterClick instance = PLPTrackingUiModel.FilterClick.instance;
                this.categoryViewModel.trackPlp(instance);
                String pageName = this.categoryViewModel.getTrackingPageName();
                ProductFilterTrackingUIModel.OnFiltersOpenedEvent openedEvent = new ProductFilterTrackingUIModel.OnFiltersOpenedEvent(pageName);
                this.filterViewModel.trackFilterEvent(openedEvent);
                String fallback = "";
                // A missing filter key becomes the empty string, so openFilters always receives a
                // non-null key.
                String currentFilterKey = ((PLPFiltersViewState) this.filterState.getValue()).getCurrentFilterKey();
                if (currentFilterKey == null) {
                    currentFilterKey = fallback;
                }
                // filterState.getValue() is read again here for the sort id rather than reusing
                // the earlier read.
                ProductFilterViewModel.openFilters(this.filterViewModel, currentFilterKey, ((PLPFiltersViewState) this.filterState.getValue()).getSortId(), null, null, false, 12);
                return Unit.INSTANCE;
            }
            default: {
                String pageName = this.categoryViewModel.getTrackingPageName();
                // Filters are closed with the page name before the category is updated.
                this.filterViewModel.closeFilters(pageName, false);
                String fallback = "";
                String lastFilterId = ((ProductFilterViewState) this.filterState.getValue()).getLastFilterId();
                // Fallback chain: lastFilterId, then categoryFilterId, then the empty string. For
                // example, a null lastFilterId and a categoryFilterId of "x" yields "x". The
                // assignment inside the condition runs only when the first value is null.
                if (lastFilterId == null && (lastFilterId = ((ProductFilterViewState) this.filterState.getValue()).getCategoryFilterId()) == null) {
                    lastFilterId = fallback;
                }
                // The sort id comes from the same ProductFilterViewState that supplied the filter
                // id.
                this.categoryViewModel.applyFilter(lastFilterId, ((ProductFilterViewState) this.filterState.getValue()).getSortId());
                return Unit.INSTANCE;
            }
        }
    }
}
