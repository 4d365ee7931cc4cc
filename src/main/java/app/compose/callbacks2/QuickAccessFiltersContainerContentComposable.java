/*
 * Captures every argument of one QuickAccessFiltersContainerContent call so that invoke can replay
 * it with the Composer it receives. The instance is a Function2 taking a Composer and an Integer;
 * the Integer is unboxed, but its value plays no part. Of the three trailing ints, the first two
 * go through updateChangedFlags and the third is forwarded as captured. The constructor stores
 * everything in the same positional order that the replay call uses.
 */
package app.compose.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersContainerContentKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickAccessFiltersContainerContentComposable implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ boolean showAll;
    public final /* synthetic */ boolean isEnabled;
    public final /* synthetic */ ProductFiltersCategoryUiModel category;
    public final /* synthetic */ List selectedValues;
    public final /* synthetic */ List allValues;
    public final /* synthetic */ FiltersDropDownType dropDownType;
    public final /* synthetic */ boolean isExpanded;
    public final /* synthetic */ Function2 onValueChanged;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Function0 onReset;
    public final /* synthetic */ Function1 onSelect;
    /**
     * changedFlags and changedFlags2 are the two change-flag words for the composable's
     * parameters. defaultFlags is forwarded to the composable without passing through
     * updateChangedFlags.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlags2;
    public final /* synthetic */ int defaultFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word has its lowest bit set with OR; for example, 8 becomes 9. The
        // second word goes through updateChangedFlags as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // Arguments are positional and several share a type (two Lists, three Function0s), so
        // their order here must match the composable's parameter order exactly.
        QuickAccessFiltersContainerContentKt.QuickAccessFiltersContainerContent(
                modifier,
                showAll,
                isEnabled,
                category,
                selectedValues,
                allValues,
                dropDownType,
                isExpanded,
                onValueChanged,
                onClick,
                onDismiss,
                onReset,
                onSelect,
                composer,
                updateChangedFlags,
                updateChangedFlags2,
                defaultFlags
        );
        // The composable's own result is not returned; invoke always yields Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    /**
     * Swapping two parameters of the same type, such as selectedValues and allValues or onDismiss
     * and onReset, would still compile but would wire values into the wrong slots.
     */
    public /* synthetic */ QuickAccessFiltersContainerContentComposable(Modifier modifier, boolean showAll, boolean isEnabled, ProductFiltersCategoryUiModel productFiltersCategoryUiModel, List selectedValues, List allValues, FiltersDropDownType filtersDropDownType, boolean isExpanded, Function2 onValueChanged, Function0 onClick, Function0 onDismiss, Function0 onReset, Function1 onSelect, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.showAll = showAll;
        this.isEnabled = isEnabled;
        this.category = productFiltersCategoryUiModel;
        this.selectedValues = selectedValues;
        this.allValues = allValues;
        this.dropDownType = filtersDropDownType;
        this.isExpanded = isExpanded;
        this.onValueChanged = onValueChanged;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onReset = onReset;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }
}
