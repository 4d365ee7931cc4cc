/*
 * Holds every argument of the PLP composable, including the paging items, query, filter state and
 * the header, footer, empty-state and callback lambdas, so the whole call can be replayed later
 * from a Composer and an Integer. invoke adjusts the two changed-flag words, passes all stored
 * values through in constructor order, and always returns Unit.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PLPComposableLambda implements Function2 {
    public final Modifier modifier;
    public final LazyPagingItems pagingItems;
    public final boolean showHeader;
    public final boolean isLoading;
    public final List items;
    public final String query;
    public final boolean hasFilters;
    public final Function2 header;
    public final Function1 onItemClick;
    public final Function2 footer;
    public final Function2 emptyState;
    public final Function1 onFilterChange;
    public final Function1 onSearch;
    public final Function1 onRefresh;
    /**
     * First changed-flag word; invoke sets its bit 0 before passing it through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second changed-flag word; unlike the first, it goes through updateChangedFlags without bit 0
     * being set.
     */
    public final int changedFlags2;
    public final int defaultFlags;

    public PLPComposableLambda(
            Modifier modifier,
            LazyPagingItems pagingItems,
            boolean showHeader,
            boolean isLoading,
            List items,
            String query,
            boolean hasFilters,
            Function2 header,
            Function1 onItemClick,
            Function2 footer,
            Function2 emptyState,
            Function1 onFilterChange,
            Function1 onSearch,
            Function1 onRefresh,
            int changedFlags,
            int changedFlags2,
            int defaultFlags) {
        this.modifier = modifier;
        this.pagingItems = pagingItems;
        this.showHeader = showHeader;
        this.isLoading = isLoading;
        this.items = items;
        this.query = query;
        this.hasFilters = hasFilters;
        this.header = header;
        this.onItemClick = onItemClick;
        this.footer = footer;
        this.emptyState = emptyState;
        this.onFilterChange = onFilterChange;
        this.onSearch = onSearch;
        this.onRefresh = onRefresh;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // For example, stored changedFlags of 0b100 becomes 0b101 before conversion, while
        // changedFlags2 of 0b100 goes in as 0b100.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        float spacerSize = PLPKt.SpacerSize;
        // The argument order must match PLP's parameters, because neighbouring slots share types:
        // four Function1 callbacks and three Function2 lambdas. A swap would still compile but
        // would pass the wrong lambda.
        PLPKt.PLP(
                this.modifier,
                this.pagingItems,
                this.showHeader,
                this.isLoading,
                this.items,
                this.query,
                this.hasFilters,
                this.header,
                this.onItemClick,
                this.footer,
                this.emptyState,
                this.onFilterChange,
                this.onSearch,
                this.onRefresh,
                composer,
                changed,
                changed2,
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
