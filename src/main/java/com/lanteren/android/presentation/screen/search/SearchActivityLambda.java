/*
 * Wraps one of seven SearchActivity callbacks in a single Function0, so each can be passed to
 * Kotlin code as a no-argument function. The index given at construction chooses the branch that
 * invoke runs. Cases 0 and 1 read intent extras, case 2 delegates to the activity, cases 3 and 4
 * open the filters page, and case 5 turns on edge-to-edge. Every other index closes the activity.
 */
package com.lanteren.android.presentation.screen.search;

import android.content.Intent;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinations;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinationsKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchActivityLambda implements Function0 {
    // Selects which of the activity's callbacks this instance runs.
    public final int caseIndex;
    public final SearchActivity activity;

    public SearchActivityLambda(SearchActivity searchActivity, int i) {
        this.caseIndex = i;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        SearchActivity searchActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intent intent = searchActivity.getIntent();
                // Returns null both when the activity has no intent and when the RMS_CODE extra is
                // absent; case 1 does the same for SEARCH_QUERY.
                return intent != null ? intent.getStringExtra("RMS_CODE") : null;
            case 1:
                SearchActivity.Companion companion2 = SearchActivity.Companion;
                Intent intent2 = searchActivity.getIntent();
                return intent2 != null ? intent2.getStringExtra("SEARCH_QUERY") : null;
            case 2:
                return SearchActivity.createLazyValue(searchActivity);
            case 3:
                // Opens the transparent filters page with the sort-by dropdown and the search
                // source; the result returns through the activity's filterResultLauncher.
                Intent intent3 = FiltersDestinationsKt.toIntent(new FiltersDestinations.ToTransparentFiltersPage(QafSource.SEARCH, FiltersDropDownType.SORT_BY), searchActivity);
                IntentExtensionKt.launch(intent3, searchActivity.filterResultLauncher);
                return Unit.INSTANCE;
            case 4:
                // Same as case 3 but with the more-filters dropdown, so both pages report back to
                // one launcher.
                Intent intent4 = FiltersDestinationsKt.toIntent(new FiltersDestinations.ToTransparentFiltersPage(QafSource.SEARCH, FiltersDropDownType.MORES_FILTERS), searchActivity);
                IntentExtensionKt.launch(intent4, searchActivity.filterResultLauncher);
                return Unit.INSTANCE;
            case 5:
                // Both bar styles come from the same factory call and are passed to
                // EdgeToEdge.enable as the status bar and navigation bar styles.
                SystemBarStyle systemBarStyle = SystemBarStyle.Companion.a();
                SystemBarStyle systemBarStyle2 = SystemBarStyle.Companion.a();
                EdgeToEdge.enable(searchActivity, systemBarStyle, systemBarStyle2);
                return Unit.INSTANCE;
            // Any index that is negative or above 5 lands here: the activity finishes and exits
            // with fade animations instead of the default transition.
            default:
                searchActivity.finish();
                searchActivity.overridePendingTransition(com.lanteren.android.R.anim.fade_in, com.lanteren.android.R.anim.fade_out);
                return Unit.INSTANCE;
        }
    }
}
