/*
 * A no-argument Kotlin callback whose invoke method branches on the variant fixed at construction.
 * Variants 0 to 3 pass the held NavController and one OptionsRoutes singleton to NavController.e,
 * then return Unit. Variant 4 returns whatever NavController.a yields for the controller. Any
 * other value builds a fresh NavInflater from the controller's context and navigator provider. The
 * controller is the only state and, being final, is never replaced.
 */
package app.screen.lambda;

import android.content.Context;

import androidx.navigation.NavController;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;

import com.lanteren.android.presentation.screen.options.OptionsRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionsNavigationAction implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 4 are matched explicitly, and every other int,
     * negative ones included, takes the default branch.
     */
    public final int variant;
    public final NavController navController;

    public OptionsNavigationAction(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                NavController.e(this.navController, OptionsRoutes.LegalMentions.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 1:
                NavController.e(this.navController, OptionsRoutes.PrivacyPolicy.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 2:
                NavController.e(this.navController, OptionsRoutes.Dispatch.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 3:
                NavController.e(this.navController, OptionsRoutes.Accessibility.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 4:
                return NavController.a(this.navController);

            default:
                boolean navControllerFlag = NavController.i;
                // Dereferences the controller first, so a null controller fails with
                // NullPointerException before its fields are read.
                this.navController.getClass();
                Object navInflaterField = NavInflater.c;
                NavigatorProvider provider = this.navController.b.get_navigatorProvider$navigation_runtime_release();
                Context context = this.navController.a;
                return new NavInflater(context, provider);
        }
    }
}
