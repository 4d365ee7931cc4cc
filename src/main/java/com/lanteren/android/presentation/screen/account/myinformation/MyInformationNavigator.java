/*
 * Maps an integer action code, fixed at construction, to one NavHostController call when invoked
 * as a no-argument callback. Codes 0 to 5, 7 to 9, 11, 12, 15, 16, 22 and 23 navigate to a fixed
 * route with no options. Codes 6, 10, 13, 14 and 17 to 21 pop the back stack without a check.
 * Codes 24 to 26 pop only when both a current and a previous entry exist. Code 27 and every
 * unlisted code open feed routes with shared option builders. Several codes have the same effect;
 * for example, 11 and 12 both open the location form.
 */
package com.lanteren.android.presentation.screen.account.myinformation;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.cart.NativeCartRoute;
import com.lanteren.android.presentation.screen.certificates.CertificateRoute;
import com.lanteren.android.presentation.screen.feed.components.FeedRoutes;
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes;
import com.lanteren.android.presentation.screen.options.OptionsRoutes;
import com.lanteren.android.presentation.screen.options.settings.SettingsRoutes;
import com.lanteren.android.presentation.screen.osa.OsaNavigateLambdaKt;
import com.lanteren.android.presentation.screen.osa.OsaRoutes;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixRoutes;
import com.lanteren.android.presentation.screen.wishlist.WishlistRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyInformationNavigator implements Function0 {
    /**
     * Values outside 0 to 27, such as 28 or -1, fall through to the default branch and open
     * ForYou.
     */
    public final int action;
    public final NavHostController navController;

    public MyInformationNavigator(NavHostController navHostController, int action) {
        this.action = action;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int action = this.action;
        // Every branch returns Unit.INSTANCE, which meets Function0's Object return type.
        Unit unit = Unit.INSTANCE;
        NavHostController navhostcontroller = this.navController;
        switch (action) {
            case 0:
                // Null options and extras: plain navigation that pushes the route on top of the
                // current entry.
                navhostcontroller.navigate(MyInformationRoute.EditTaxId.INSTANCE, null, null);
                break;
            case 1:
                navhostcontroller.navigate(MyInformationRoute.EditBranchId.INSTANCE, null, null);
                break;
            case 2:
                navhostcontroller.navigate(NativeCartRoute.Packaging.INSTANCE, null, null);
                break;
            case 3:
                navhostcontroller.navigate(CertificateRoute.AddConfirmation.INSTANCE, null, null);
                break;
            case 4:
                navhostcontroller.navigate(OnboardingRoutes.Accessibility.INSTANCE, null, null);
                break;
            case 5:
                navhostcontroller.navigate(OnboardingRoutes.Privacy.INSTANCE, null, null);
                break;
            case 6:
                // The boolean result of popBackStack is ignored, so the caller gets no signal on
                // whether anything was popped.
                navhostcontroller.popBackStack();
                break;
            case 7:
                navhostcontroller.navigate(OptionsRoutes.AppInfo.INSTANCE, null, null);
                break;
            case 8:
                navhostcontroller.navigate(OptionsRoutes.PrivacyPolicy.INSTANCE, null, null);
                break;
            case 9:
                navhostcontroller.navigate(SettingsRoutes.EditProfile.INSTANCE, null, null);
                break;
            case 10:
                navhostcontroller.popBackStack();
                break;
            case 11:
                navhostcontroller.navigate(OsaRoutes.LocationForm.INSTANCE, null, null);
                break;
            case 12:
                // Same route as code 11; the two codes make the identical call.
                navhostcontroller.navigate(OsaRoutes.LocationForm.INSTANCE, null, null);
                break;
            case 13:
                navhostcontroller.popBackStack();
                break;
            case 14:
                navhostcontroller.popBackStack();
                break;
            case 15:
                navhostcontroller.navigate(WishlistRoutes.Share.INSTANCE, null, null);
                break;
            case 16:
                navhostcontroller.navigate(WishlistRoutes.Wishlist.INSTANCE, null, null);
                break;
            case 17:
                // Codes 17 to 21 each pop one entry without checking the stack, unlike codes 24 to
                // 26.
                navhostcontroller.popBackStack();
                break;
            case 18:
                navhostcontroller.popBackStack();
                break;
            case 19:
                navhostcontroller.popBackStack();
                break;
            case 20:
                navhostcontroller.popBackStack();
                break;
            case 21:
                navhostcontroller.popBackStack();
                break;
            case 22:
                navhostcontroller.navigate(TheLookTelneTixRoutes.LookDetail.INSTANCE, null, null);
                break;
            case 23:
                navhostcontroller.navigate(PrivacyRoutes.Privacy.INSTANCE, null, null);
                break;
            case 24:
                // Both entries must exist before popping. When this screen is alone on the stack,
                // the previous entry is null and the pop is skipped, so the last remaining entry
                // stays.
                if (navhostcontroller.getCurrentBackStackEntry() != null && navhostcontroller.getPreviousBackStackEntry() != null) {
                    navhostcontroller.popBackStack();
                    break;
                }
                break;
            case 25:
                // Same guarded pop as code 24.
                if (navhostcontroller.getCurrentBackStackEntry() != null && navhostcontroller.getPreviousBackStackEntry() != null) {
                    navhostcontroller.popBackStack();
                    break;
                }
                break;
            case 26:
                // Same guarded pop as code 24.
                if (navhostcontroller.getCurrentBackStackEntry() != null && navhostcontroller.getPreviousBackStackEntry() != null) {
                    navhostcontroller.popBackStack();
                    break;
                }
                break;
            case 27:
                // Navigates with the single-top options; the default branch below
                // pops back to the start destination.
                navhostcontroller.navigate(FeedRoutes.Discover.INSTANCE, OsaNavigateLambdaKt.osaSingleTopNavOptions(navhostcontroller));
                break;
            default:
                // This branch catches every code from 28 upward and every negative code.
                navhostcontroller.navigate(FeedRoutes.ForYou.INSTANCE, OsaNavigateLambdaKt.osaPopToStartNavigation(navhostcontroller));
                break;
        }
        return unit;
    }
}
