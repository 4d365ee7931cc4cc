/*
 * A no-argument callback for the show action. Each invoke gives long-press haptic feedback, marks
 * the filters as open and the sort as closed, then picks one of three paths from the view state. A
 * view with only sort filters opens the sort-by dropdown, one with only boolean filters opens the
 * more-filters dropdown, and any other launches a coroutine in the captured scope with the
 * state-change callbacks and the shared update holder. Only the last path does work
 * asynchronously.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class QuickAccessFiltersShowClickHandler implements Function0 {
    public final HapticFeedback haptics;
    public final QuickAccessFiltersViewState viewState;
    public final Function1 onDropDownSelected;
    public final CoroutineScope coroutineScope;
    public final MutableState filtersOpenState;
    public final MutableState sortOpenState;
    public final Function1 onFiltersShown;
    public final Function1 onFilterStateChanged;
    public final MutableState filterStateUpdate;

    public QuickAccessFiltersShowClickHandler(HapticFeedback haptics, QuickAccessFiltersViewState viewState, Function1 onDropDownSelected, CoroutineScope coroutineScope, MutableState filtersOpenState, MutableState sortOpenState, Function1 onFiltersShown, Function1 onFilterStateChanged, MutableState filterStateUpdate) {
        this.haptics = haptics;
        this.viewState = viewState;
        this.onDropDownSelected = onDropDownSelected;
        this.coroutineScope = coroutineScope;
        this.filtersOpenState = filtersOpenState;
        this.sortOpenState = sortOpenState;
        this.onFiltersShown = onFiltersShown;
        this.onFilterStateChanged = onFilterStateChanged;
        this.filterStateUpdate = filterStateUpdate;
    }

    @Override
    public final Object invoke() {
        this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        // These two state writes run before the branch, so every path leaves filters open and sort
        // closed.
        this.filtersOpenState.setValue(Boolean.TRUE);
        this.sortOpenState.setValue(Boolean.FALSE);
        // The sort-only check comes first, so a view state reporting both flags true still opens
        // SORT_BY.
        if (this.viewState.getHasOnlySortFilters()) {
            this.onDropDownSelected.invoke(FiltersDropDownType.SORT_BY);
        } else if (this.viewState.getHasOnlyBooleanFilters()) {
            this.onDropDownSelected.invoke(FiltersDropDownType.MORES_FILTERS);
        } else {
            // Reached only when neither flag holds; the view state passed is the one captured at
            // construction.
            BuildersKt.c(this.coroutineScope, null, null, new QuickAccessFiltersEntryPointKt$QuickAccessFiltersEntryPoint$onShowFiltersClicked$1$1$1(this.viewState, this.onFiltersShown, this.onFilterStateChanged, this.filterStateUpdate, null), 3);
        }
        return Unit.INSTANCE;
    }
}
