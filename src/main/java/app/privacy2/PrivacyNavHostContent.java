/*
 * Reruns PrivacyNavHost with the navigation controller, sheet state, route, flag, view model,
 * three actions and listener captured at construction. Only the Composer comes from the call, so
 * each invocation draws the same host inputs into whatever composition is supplied.
 */
package app.privacy2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyNavHostKt;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrivacyNavHostContent implements Function2 {
    public final NavHostController navHostController;
    public final LVModalBottomSheetState sheetState;
    public final PrivacyRoutes route;
    public final boolean flag;
    public final PrivacyViewModelImpl viewModel;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 listener;
    /**
     * The change mask from the original call. invoke sets its lowest bit and passes it through
     * updateChangedFlags instead of using the Integer argument it receives.
     */
    public final int changed;

    public PrivacyNavHostContent(NavHostController navHostController, LVModalBottomSheetState sheetState, PrivacyRoutes privacyRoutes, boolean flag, PrivacyViewModelImpl privacyViewModelImpl, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 listener, int changed) {
        this.navHostController = navHostController;
        this.sheetState = sheetState;
        this.route = privacyRoutes;
        this.flag = flag;
        this.viewModel = privacyViewModelImpl;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.listener = listener;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The arguments follow PrivacyNavHost's parameter order. firstAction, secondAction and
        // thirdAction share the type Function0, so swapping two of them still compiles but wires
        // the wrong action.
        PrivacyNavHostKt.PrivacyNavHost(this.navHostController, this.sheetState, this.route, this.flag, this.viewModel, this.firstAction, this.secondAction, this.thirdAction, this.listener, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
