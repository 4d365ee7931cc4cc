/*
 * Runs a dropdown selection: it tells the quick-access filters view model which dropdown was
 * chosen, then fires the caller's onSelected callback, with the variant picking the dropdown type.
 */
package app.actions3;

import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FiltersDropDownAction implements Function0 {
    // Even variants select sorting, odd ones the additional filters.
    public final int variant;
    public final QuickAccessFiltersViewModel viewModel;
    public final Function0 onSelected;

    public FiltersDropDownAction(QuickAccessFiltersViewModel quickAccessFiltersViewModel, Function0 onSelected, int variant) {
        this.variant = variant;
        this.viewModel = quickAccessFiltersViewModel;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 2 choose SORT_BY; 1, 3 and any other value, such as 4 or -1, choose
        // MORES_FILTERS. In every branch onSelected runs only after onDropDownSelected has
        // returned.
        switch (this.variant) {
            case 0:
                this.viewModel.onDropDownSelected(FiltersDropDownType.SORT_BY);
                this.onSelected.invoke();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onDropDownSelected(FiltersDropDownType.MORES_FILTERS);
                this.onSelected.invoke();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onDropDownSelected(FiltersDropDownType.SORT_BY);
                this.onSelected.invoke();
                return Unit.INSTANCE;
            default:
                this.viewModel.onDropDownSelected(FiltersDropDownType.MORES_FILTERS);
                this.onSelected.invoke();
                return Unit.INSTANCE;
        }
    }
}
