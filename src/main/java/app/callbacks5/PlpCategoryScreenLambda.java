/*
 * Restarts one of two screen composables with the exact arguments captured when it was first
 * composed, receiving the Composer and changed mask on each call. Variant 0 re-invokes
 * PLPCategoryComposable and variant 1 re-invokes PSPStoreModeScreen. Both screens share one set of
 * fields, several typed Object or Function so that either screen's values fit. The constructor
 * that was used fixes both the variant and the types those fields hold, and invoke casts them back
 * accordingly. The three changed masks are refreshed through updateChangedFlags before each call,
 * and the defaults mask is forwarded.
 */
package app.callbacks5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel;
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.plp.components.composables.PLPCategoryComposableKt;
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStoreModeScreenKt;
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;

public final class PlpCategoryScreenLambda implements Function2 {
    /**
     * In variant 0 holds the ProductFilterViewModel. It is cast back in case 0 of invoke.
     */
    public final Object filterViewModel;
    /**
     * In variant 0 holds the QuickAccessFiltersViewModel.
     */
    public final Object quickAccessViewModel;
    /**
     * In variant 0 holds the PLPCategoryViewModel.
     */
    public final Object categoryViewModel;
    /**
     * In variant 0 holds the category id String.
     */
    public final Object categoryId;
    /**
     * In variant 0 holds the Function3 content slot.
     */
    public final Object content;
    public final Function1 onCategorySelected;
    public final Function2 onFilterChanged;
    /**
     * In variant 0 holds the List of items.
     */
    public final Object items;
    public final Function0 onSearchClick;
    public final Function1 onWishlistClick;
    public final Function1 onProductClick;
    public final Function0 onClearFilters;
    public final Function0 onBack;
    public final Function1 onSortClick;
    public final Function0 onRetry;
    public final Function0 onLoadMore;
    public final Function0 onScrollEnd;
    public final Function2 onPageChanged;
    public final Function0 onFilterOpen;
    /**
     * In variant 0 holds a Function0, which case 0 casts back before passing it on.
     */
    public final Object onStoreModeToggle;
    /**
     * Typed as kotlin.Function so it can hold the Function1 of variant 0 or the Function5 of
     * variant 1.
     */
    public final Function onHeaderAction;
    /**
     * First of the three changed masks. On each invoke, bit 1 is ORed in before
     * updateChangedFlags.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Defaults mask. Variant 0 adds bit 21 on every call, while variant 1 forwards it unchanged.
     */
    public final int defaults;
    // 0: PLP category screen, otherwise: PSP store mode screen
    public final int variant;

    /**
     * Variant 0 constructor. Each argument is stored in the field whose cast in case 0 of invoke
     * matches its declared type.
     */
    public PlpCategoryScreenLambda(PLPCategoryViewModel categoryViewModel, ProductFilterViewModel filterViewModel, QuickAccessFiltersViewModel quickAccessViewModel, String categoryId, List items, Function0 onBack, Function3 content, Function2 onFilterChanged, Function1 onProductClick, Function1 onWishlistClick, Function0 onRetry, Function0 onScrollEnd, Function0 onFilterOpen, Function1 onCategorySelected, Function0 onSearchClick, Function0 onClearFilters, Function0 onLoadMore, Function1 onSortClick, Function0 onStoreModeToggle, Function2 onPageChanged, Function1 onHeaderAction, int changedFlags, int changedFlags1, int changedFlags2, int defaults) {
        this.variant = 0;
        this.categoryViewModel = categoryViewModel;
        this.filterViewModel = filterViewModel;
        this.quickAccessViewModel = quickAccessViewModel;
        this.categoryId = categoryId;
        this.items = items;
        this.onBack = onBack;
        this.content = content;
        this.onFilterChanged = onFilterChanged;
        this.onProductClick = onProductClick;
        this.onWishlistClick = onWishlistClick;
        this.onRetry = onRetry;
        this.onScrollEnd = onScrollEnd;
        this.onFilterOpen = onFilterOpen;
        this.onCategorySelected = onCategorySelected;
        this.onSearchClick = onSearchClick;
        this.onClearFilters = onClearFilters;
        this.onLoadMore = onLoadMore;
        this.onSortClick = onSortClick;
        this.onStoreModeToggle = onStoreModeToggle;
        this.onPageChanged = onPageChanged;
        this.onHeaderAction = onHeaderAction;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaults = defaults;
    }

    /**
     * Variant 1 constructor. Fields are reused under unrelated names: the view states go into the
     * view-model and id fields, pSPStyle into onStoreModeToggle, flow into content and the Function5
     * into onHeaderAction. Changing a field's use here requires the matching cast in invoke to
     * change too.
     */
    public PlpCategoryScreenLambda(PLPViewState viewState, PSPViewState pSPViewState, PLPStoreModeViewState viewState2, ProductFilterViewState productFilterViewState, PLPFiltersViewState viewState3, PSPStyle pSPStyle, Flow flow, Function1 onProductClick, Function2 onFilterChanged, Function1 onWishlistClick, Function0 onBack, Function1 onCategorySelected, Function0 onRetry, Function1 onSortClick, Function0 onScrollEnd, Function5 onHeaderAction, Function0 onFilterOpen, Function0 onSearchClick, Function2 onPageChanged, Function0 onClearFilters, Function0 onLoadMore, int changedFlags, int changedFlags1, int changedFlags2, int defaults) {
        // Set first, together with the field assignments that follow, so every field matches the
        // casts in the default branch of invoke.
        this.variant = 1;
        this.categoryViewModel = viewState;
        this.filterViewModel = pSPViewState;
        this.quickAccessViewModel = viewState2;
        this.categoryId = productFilterViewState;
        this.items = viewState3;
        this.onStoreModeToggle = pSPStyle;
        this.content = flow;
        this.onProductClick = onProductClick;
        this.onFilterChanged = onFilterChanged;
        this.onWishlistClick = onWishlistClick;
        this.onBack = onBack;
        this.onCategorySelected = onCategorySelected;
        this.onRetry = onRetry;
        this.onSortClick = onSortClick;
        this.onScrollEnd = onScrollEnd;
        this.onHeaderAction = onHeaderAction;
        this.onFilterOpen = onFilterOpen;
        this.onSearchClick = onSearchClick;
        this.onPageChanged = onPageChanged;
        this.onClearFilters = onClearFilters;
        this.onLoadMore = onLoadMore;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the constructors set variant, and only to 0 or 1, so the default branch serves
        // variant 1.
        switch (this.variant) {
            case 0: {
                // The changed argument passed in is unboxed but its value is not used. Only the
                // stored masks reach the callee.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only the first changed mask gets bit 1 forced; the other two masks and defaults
                // are carried over as they are, so the callee re-evaluates all parameters on this
                // restart. No field holds the L3 scroll tracker, so it takes its default (bit 21).
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // Argument order must follow PLPCategoryComposable's parameter list. For example,
                // defaults of 0 become 0 | (1 << 21) = 2097152. The changed masks are handled as
                // in the comment above.
                PLPCategoryComposableKt.PLPCategoryComposable((PLPCategoryViewModel) this.categoryViewModel, (ProductFilterViewModel) this.filterViewModel, (QuickAccessFiltersViewModel) this.quickAccessViewModel, (String) this.categoryId, (List) this.items, this.onBack, (Function3) this.content, this.onFilterChanged, this.onProductClick, this.onWishlistClick, this.onRetry, this.onScrollEnd, this.onFilterOpen, this.onCategorySelected, this.onSearchClick, this.onClearFilters, this.onLoadMore, this.onSortClick, (Function0) this.onStoreModeToggle, this.onPageChanged, (Function1) this.onHeaderAction, null, composer, updatedFlags, updatedFlags1, updatedFlags2, this.defaults | (1 << 21));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same mask handling as variant 0: only the first mask gets bit 1.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // Each cast here undoes a field assignment made by the variant 1 constructor.
                // defaults is passed as stored, with no extra bit.
                PSPStoreModeScreenKt.PSPStoreModeScreen((PLPViewState) this.categoryViewModel, (PSPViewState) this.filterViewModel, (PLPStoreModeViewState) this.quickAccessViewModel, (ProductFilterViewState) this.categoryId, (PLPFiltersViewState) this.items, (PSPStyle) this.onStoreModeToggle, (Flow) this.content, this.onProductClick, this.onFilterChanged, this.onWishlistClick, this.onBack, this.onCategorySelected, this.onRetry, this.onSortClick, this.onScrollEnd, (Function5) this.onHeaderAction, this.onFilterOpen, this.onSearchClick, this.onPageChanged, this.onClearFilters, this.onLoadMore, composer, updatedFlags, updatedFlags1, updatedFlags2, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
