/*
 * A no-argument callback that dismisses a bottom sheet without animation, tells the privacy view
 * model the screen was opened, and then either navigates forward to the login route or pops the
 * back stack, depending on kind. Both branches run the same first two steps in the same order, and
 * only the final navigation call differs.
 */
package com.lanteren.android.presentation.screen.onboarding;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingPrivacyAction implements Function0 {
    // 0 navigates to the login route afterwards, any other value goes back
    public final int kind;
    public final LVModalBottomSheetState sheetState;
    public final PrivacyViewModel viewModel;
    public final NavHostController navController;

    /**
     * Stores the collaborators as given with no checks, so a null one fails with
     * NullPointerException only when invoke reaches it.
     */
    public OnboardingPrivacyAction(LVModalBottomSheetState sheetState, PrivacyViewModel viewModel, NavHostController navController, int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Hiding the sheet and notifying the view model come before navigation in both
                // branches, so the sheet is already dismissed when the route changes.
                this.sheetState.hideSilently();
                this.viewModel.onScreenOpened();
                // Passes null options and null navigator extras, so the default navigation
                // behaviour applies.
                this.navController.navigate(OnboardingRoutes.Login.INSTANCE, null, null);
                return Unit.INSTANCE;
            default:
                this.sheetState.hideSilently();
                this.viewModel.onScreenOpened();
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
