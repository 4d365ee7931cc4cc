/*
 * Packs several no-argument MainActivity actions into one Function0, and the int given at
 * construction picks which one runs. The actions are clearing filters, refreshing the view model,
 * opening search, opening the filters page for sort or more filters, retrying after an error,
 * opening chat and finishing the activity. For types 0 and 1, invoke returns the helper's result;
 * for every other type it returns Unit.
 */
package com.lanteren.android.presentation.screen.main;

import android.content.Intent;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinations;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinationsKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource;
import com.lanteren.android.presentation.screen.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityActionLambda implements Function0 {
    /**
     * Selects the branch in invoke; it is fixed at construction, so an instance always runs the
     * same action.
     */
    public final int type;
    public final MainActivity activity;

    public MainActivityActionLambda(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        if (i == 0) {
            return MainActivity.clearFiltersSelection(mainActivity);
        }
        if (i == 1) {
            return MainActivity.refreshMainViewModel(mainActivity);
        }
        if (i == 2) {
            // The search state is reset before the search screen is launched through
            // repairLauncher.
            MainActivity.requireViewModel(mainActivity).updateSearchState(false);
            Intent createIntent = SearchActivity.Companion.createIntent(SearchActivity.companion, mainActivity);
            mainActivity.repairLauncher.a(createIntent);
            return Unit.INSTANCE;
        } else if (i != 3) {
            if (i == 4) {
                // Type 4 opens the PLP filters page on the MORES_FILTERS drop-down.
                FiltersDestinations.ToTransparentFiltersPage toTransparentFiltersPage = new FiltersDestinations.ToTransparentFiltersPage(QafSource.PLP, FiltersDropDownType.MORES_FILTERS);
                IntentExtensionKt.launchIntent(FiltersDestinationsKt.toIntent(toTransparentFiltersPage, mainActivity), mainActivity.intentLauncher);
            } else if (i == 5) {
                MainActivity.requireViewModel(mainActivity).clearError();
                MainActivity.requireViewModel(mainActivity).retry();
                return Unit.INSTANCE;
            } else if (i != 6) {
                mainActivity.finish();
            } else {
                // Only touch the observer once it has been injected
                if (mainActivity.chatLifecycleObserver != null) {
                    mainActivity.getChatLifecycleObserver$presentation_prodRelease().openChat(mainActivity);
                }
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else {
            // Type 3 opens the same transparent filters page as type 4, but on the SORT_BY
            // drop-down, launched through intentLauncher.
            FiltersDestinations.ToTransparentFiltersPage toTransparentFiltersPage2 = new FiltersDestinations.ToTransparentFiltersPage(QafSource.PLP, FiltersDropDownType.SORT_BY);
            IntentExtensionKt.launchIntent(FiltersDestinationsKt.toIntent(toTransparentFiltersPage2, mainActivity), mainActivity.intentLauncher);
            return Unit.INSTANCE;
        }
    }
}
