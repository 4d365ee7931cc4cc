/*
 * Adapts a two-argument callback to ProductFilterViewModel.selectFilter by passing the first
 * argument as a String and the second as a Boolean. Variants 0 and 1 pass false as the third
 * argument, while variant 2 and any other value pass true. Every branch returns Unit.INSTANCE.
 */
package app.callbacks5;

import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterSelectionAction implements Function2 {
    public final ProductFilterViewModel filterViewModel;
    // Selects which lambda body invoke runs
    public final int variant;

    public FilterSelectionAction(ProductFilterViewModel filterViewModel, int variant) {
        this.variant = variant;
        this.filterViewModel = filterViewModel;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.variant) {
            case 0:
                // arg0 must be a String or null and arg1 a non-null Boolean. Any other type throws
                // ClassCastException, and a null arg1 throws NullPointerException on unboxing.
                this.filterViewModel.selectFilter((String) arg0, ((Boolean) arg1).booleanValue(), false);
                return Unit.INSTANCE;
            case 1:
                this.filterViewModel.selectFilter((String) arg0, ((Boolean) arg1).booleanValue(), false);
                return Unit.INSTANCE;
            case 2:
                this.filterViewModel.selectFilter((String) arg0, ((Boolean) arg1).booleanValue(), true);
                return Unit.INSTANCE;
            // Covers variant 3 and any unexpected value, which therefore behave like variant 2.
            default:
                this.filterViewModel.selectFilter((String) arg0, ((Boolean) arg1).booleanValue(), true);
                return Unit.INSTANCE;
        }
    }
}
