/*
 * Passes a filter value's toggle id to a callback, substituting an empty string when the id is
 * null so that the callback never receives null.
 */
package app.compose.callbacks2;

import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleFiltersIdCallback implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ Function1 onIdSelected;
    public final /* synthetic */ ProductFilterValueUiModel filterValue;

    @Override
    public final Object invoke() {
        // Both branches make the same call. Mode 0 returns Unit.INSTANCE and every other mode
        // returns Boolean.TRUE, so only the return value differs.
        switch (mode) {
            case 0:
                String toggleFiltersId = filterValue.getToggleFiltersId();
                // A null id becomes an empty string; a non-null id, including an empty one, is
                // passed on unchanged.
                if (toggleFiltersId == null) {
                    toggleFiltersId = "";
                }
                onIdSelected.invoke(toggleFiltersId);
                return Unit.INSTANCE;
            default:
                String toggleFiltersId2 = filterValue.getToggleFiltersId();
                if (toggleFiltersId2 == null) {
                    toggleFiltersId2 = "";
                }
                onIdSelected.invoke(toggleFiltersId2);
                return Boolean.TRUE;
        }
    }

    /**
     * mode is stored unchecked, and any value other than 0 selects the Boolean.TRUE branch.
     */
    public /* synthetic */ ToggleFiltersIdCallback(Function1 onIdSelected, ProductFilterValueUiModel productFilterValueUiModel, int mode) {
        this.mode = mode;
        this.onIdSelected = onIdSelected;
        this.filterValue = productFilterValueUiModel;
    }
}
