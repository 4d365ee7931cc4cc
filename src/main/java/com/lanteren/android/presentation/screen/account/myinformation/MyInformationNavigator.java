package com.lanteren.android.presentation.screen.account.myinformation;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.cart.NativeCartRoute;
import com.lanteren.android.presentation.screen.certificates.CertificateRoute;
import com.lanteren.android.presentation.screen.feed.components.FeedRoutes;
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes;
import com.lanteren.android.presentation.screen.options.OptionsRoutes;
import com.lanteren.android.presentation.screen.options.settings.SettingsRoutes;
import com.lanteren.android.presentation.screen.osa.OsaNavigateLambda;
import com.lanteren.android.presentation.screen.osa.OsaRoutes;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixRoutes;
import com.lanteren.android.presentation.screen.wishlist.WishlistRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Single callback type serving many screens; the action code chosen at construction selects the
 * destination, so codes must stay stable for every caller.
 */
public final class MyInformationNavigator implements Function0 {
    public final int action;
    public final NavHostController navController;

    public MyInformationNavigator(NavHostController navHostController, int action) {
        this.action = action;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        NavHostController navhostcontroller = this.navController;
        // Several codes share a target, such as 11 and 12, or the many that just pop the back
        // stack; they stay separate because each caller holds its own code.
        switch (action) {
            case 0:
                NavController.e(navhostcontroller, MyInformationRoute.EditTaxId.INSTANCE, null, 6);
                break;
            case 1:
                NavController.e(navhostcontroller, MyInformationRoute.EditBranchId.INSTANCE, null, 6);
                break;
            case 2:
                NavController.e(navhostcontroller, NativeCartRoute.Packaging.INSTANCE, null, 6);
                break;
            case 3:
                NavController.e(navhostcontroller, CertificateRoute.AddConfirmation.INSTANCE, null, 6);
                break;
            case 4:
                NavController.e(navhostcontroller, OnboardingRoutes.Accessibility.INSTANCE, null, 6);
                break;
            case 5:
                NavController.e(navhostcontroller, OnboardingRoutes.Privacy.INSTANCE, null, 6);
                break;
            case 6:
                navhostcontroller.g();
                break;
            case 7:
                NavController.e(navhostcontroller, OptionsRoutes.AppInfo.INSTANCE, null, 6);
                break;
            case 8:
                NavController.e(navhostcontroller, OptionsRoutes.PrivacyPolicy.INSTANCE, null, 6);
                break;
            case 9:
                NavController.e(navhostcontroller, SettingsRoutes.EditProfile.INSTANCE, null, 6);
                break;
            case 10:
                navhostcontroller.g();
                break;
            case 11:
                NavController.e(navhostcontroller, OsaRoutes.LocationForm.INSTANCE, null, 6);
                break;
            case 12:
                NavController.e(navhostcontroller, OsaRoutes.LocationForm.INSTANCE, null, 6);
                break;
            case 13:
                navhostcontroller.g();
                break;
            case 14:
                navhostcontroller.g();
                break;
            case 15:
                NavController.e(navhostcontroller, WishlistRoutes.Share.INSTANCE, null, 6);
                break;
            case 16:
                NavController.e(navhostcontroller, WishlistRoutes.Wishlist.INSTANCE, null, 6);
                break;
            case 17:
                navhostcontroller.g();
                break;
            case 18:
                navhostcontroller.g();
                break;
            case 19:
                navhostcontroller.g();
                break;
            case 20:
                navhostcontroller.g();
                break;
            case 21:
                navhostcontroller.g();
                break;
            case 22:
                NavController.e(navhostcontroller, TheLookTelneTixRoutes.LookDetail.INSTANCE, null, 6);
                break;
            case 23:
                NavController.e(navhostcontroller, PrivacyRoutes.Privacy.INSTANCE, null, 6);
                break;
            case 24:
                // Pops only when both a current and a previous entry exist, so the last screen in
                // the stack is never popped.
                if (navhostcontroller.getCurrentBackStackEntry() != null && navhostcontroller.getPreviousBackStackEntry() != null) {
                    navhostcontroller.g();
                    break;
                }
                break;
            case 25:
                if (navhostcontroller.getCurrentBackStackEntry() != null && navhostcontroller.getPreviousBackStackEntry() != null) {
                    navhostcontroller.g();
                    break;
                }
                break;
            case 26:
                if (navhostcontroller.getCurrentBackStackEntry() != null && navhostcontroller.getPreviousBackStackEntry() != null) {
                    navhostcontroller.g();
                    break;
                }
                break;
            case 27:
                // Navigates with an options lambda built from code 5; the default branch below
                // uses code 6.
                navhostcontroller.d(FeedRoutes.Discover.INSTANCE, new OsaNavigateLambda(navhostcontroller, 5));
                break;
            // Every code above 27, including unknown ones, falls through to the For You feed.
            default:
                navhostcontroller.d(FeedRoutes.ForYou.INSTANCE, new OsaNavigateLambda(navhostcontroller, 6));
                break;
        }
        return unit;
    }
}
