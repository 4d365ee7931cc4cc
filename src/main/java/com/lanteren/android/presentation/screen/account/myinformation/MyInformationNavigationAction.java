/*
 * A no-argument callback whose behaviour is chosen by the action code fixed at construction, and
 * which always returns Unit. Codes 0 and 1 both track EditProfileEvent and then open the edit-info
 * or edit-password route. Any other code refreshes the view model and then sets already_saved_info
 * to true in the previous back stack entry's saved state, where the screen below can read it.
 */
package com.lanteren.android.presentation.screen.account.myinformation;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyInformationNavigationAction implements Function0 {
    /**
     * Chooses the branch in invoke: 0 means edit info and 1 means edit password; any other value,
     * such as 2 or -1, takes the refresh branch.
     */
    public final int action;
    public final MyInformationViewModel viewModel;
    public final NavHostController navController;

    public MyInformationNavigationAction(MyInformationViewModel myInformationViewModel, NavHostController navHostController, int action) {
        this.action = action;
        this.viewModel = myInformationViewModel;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        NavHostController navhostcontroller = this.navController;
        MyInformationViewModel myInformationViewModel = this.viewModel;
        switch (action) {
            case 0:
                myInformationViewModel.trackMyInfo(MyInfoTrackingUiModel.EditProfileEvent.INSTANCE);
                // The two nulls mean no navigation options and no navigator extras, so the route
                // is simply pushed on top.
                navhostcontroller.navigate(MyInformationRoute.EditMyInfo.INSTANCE, null, null);
                break;
            case 1:
                myInformationViewModel.trackMyInfo(MyInfoTrackingUiModel.EditProfileEvent.INSTANCE);
                navhostcontroller.navigate(MyInformationRoute.EditPassword.INSTANCE, null, null);
                break;
            default:
                myInformationViewModel.onRefresh();
                NavBackStackEntry previousBackStackEntry = navhostcontroller.getPreviousBackStackEntry();
                // With no previous entry, for example when this is the only screen on the stack,
                // the flag is skipped, but the refresh above has already run.
                if (previousBackStackEntry != null) {
                    SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("already_saved_info", Boolean.TRUE);
                        break;
                    }
                }
                break;
        }
        return unit;
    }
}
