/*
 * Routes MainActivity navigation requests through one Function2, and the int given at construction
 * picks the branch. The second argument is cast per branch to a Pair, String or CatalogRoute.
 * Types 0 and 1 call the activity's deep-link or app-link navigation directly and return its
 * result. The other types wrap both arguments in a MainActivityUiEvent for the view model and
 * return Unit.
 */
package com.lanteren.android.presentation.screen.main;

import com.lanteren.android.presentation.screen.main.models.MainActivityUiEvent;
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination;
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityNavigationLambda implements Function2 {
    public final int type;
    public final MainActivity activity;

    public MainActivityNavigationLambda(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        // The cast runs before any branch, so a first argument that is not a destination throws
        // ClassCastException whatever the type.
        MainTopLevelDestination mainTopLevelDestination = (MainTopLevelDestination) obj;
        if (i == 0) {
            Pair pair = (Pair) obj2;
            return MainActivity.navigateToDeepLink(mainActivity, mainTopLevelDestination, pair);
        } else if (i == 1) {
            String str = (String) obj2;
            return MainActivity.navigateToAppLink(mainActivity, mainTopLevelDestination, str);
        } else {
            if (i == 2) {
                CatalogRoute catalogRoute = (CatalogRoute) obj2;
                MainActivity.requireViewModel(mainActivity).onUiEvent(new MainActivityUiEvent.NavigateToTopLevelDestination(mainTopLevelDestination, catalogRoute));
            } else if (i == 3) {
                Pair pair2 = (Pair) obj2;
                MainActivity.requireViewModel(mainActivity).onUiEvent(new MainActivityUiEvent.NavigateToDeepLink(mainTopLevelDestination, pair2));
            } else {
                String str2 = (String) obj2;
                MainActivity.requireViewModel(mainActivity).onUiEvent(new MainActivityUiEvent.NavigateToAppLink(mainTopLevelDestination, str2));
            }
            return Unit.INSTANCE;
        }
    }
}
