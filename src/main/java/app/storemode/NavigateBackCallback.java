/*
 * Bundles a store-mode view model and a navigation host controller into a parameterless function,
 * with actionId choosing one of eight branches when invoked. Some branches first notify or query
 * the view model and then navigate, so the view model sees the event before navigation starts. The
 * others delegate the whole back action to CatalogStoreModeKt.onBackPressed, and every branch
 * returns Unit.
 */
package app.storemode;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator;
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackCallback implements Function0 {
    public final int actionId;
    public final NavHostController navController;
    public final StoreModeViewModel viewModel;

    public NavigateBackCallback(StoreModeViewModel storeModeViewModel, NavHostController navHostController, int actionId) {
        this.actionId = actionId;
        this.viewModel = storeModeViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        NavHostController navHostController = this.navController;
        StoreModeViewModel storeModeViewModel = this.viewModel;
        // Ids 0 to 6 have their own cases; every other value, including 7 and negative ones, lands
        // in the default branch.
        switch (this.actionId) {
            case 0:
                storeModeViewModel.onResume();
                NavController.f(navHostController, "Home");
                return Unit.INSTANCE;
            case 1:
                storeModeViewModel.onStoreModeClosedAction();
                NavController.f(navHostController, "Level1");
                return Unit.INSTANCE;
            // The explore event is tracked on every invocation, but the call with Level1 only
            // happens when store mode is open.
            case 2:
                storeModeViewModel.trackEvent(StoreModeTrackingUiModel.ExploreClickedEvent.INSTANCE);
                if (storeModeViewModel.isStoreModeOpen()) {
                    NavController.f(navHostController, "Level1");
                }
                return Unit.INSTANCE;
            // Ids 3, 5 and the default all delegate to CatalogStoreModeKt.onBackPressed and differ
            // only in the integer given to MyInformationNavigator (19, 20 and 21).
            case 3:
                CatalogStoreModeKt.onBackPressed(storeModeViewModel, new MyInformationNavigator(navHostController, 19));
                return Unit.INSTANCE;
            // Ids 4 and 6 behave the same: the controller's g() is called only while store mode is
            // open, otherwise nothing happens.
            case 4:
                if (storeModeViewModel.isStoreModeOpen()) {
                    navHostController.g();
                }
                return Unit.INSTANCE;
            case 5:
                CatalogStoreModeKt.onBackPressed(storeModeViewModel, new MyInformationNavigator(navHostController, 20));
                return Unit.INSTANCE;
            case 6:
                if (storeModeViewModel.isStoreModeOpen()) {
                    navHostController.g();
                }
                return Unit.INSTANCE;
            default:
                CatalogStoreModeKt.onBackPressed(storeModeViewModel, new MyInformationNavigator(navHostController, 21));
                return Unit.INSTANCE;
        }
    }
}
