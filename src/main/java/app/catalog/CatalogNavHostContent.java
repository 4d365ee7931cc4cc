/*
 * Holds one complete set of arguments for CatalogNavHost, together with its three packed
 * change-flag words, and replays that call whenever it is invoked as a two-argument function of a
 * Composer and an Integer. The constructor only stores its 25 arguments, and invoke hands them
 * back in the same order, so the object can be kept and called again later with a fresh Composer.
 * Each call reuses the same captured state objects and callbacks; only the Composer and the
 * adjusted flags differ.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.catalog.components.CatalogNavHostKt;
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.main.MainNavigationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Recomposes CatalogNavHost with the captured arguments.
public final class CatalogNavHostContent implements Function2 {
    /**
     * The four state objects are forwarded untouched as the first four arguments of
     * CatalogNavHost.
     */
    public final MainNavigationState mainNavigationState;
    public final NavHostController navController;
    public final CatalogViewState viewState;
    public final QuickAccessFiltersViewModel quickAccessFiltersViewModel;
    /**
     * The eighteen callback fields, from here down to fifthAction, follow CatalogNavHost's
     * parameter order; several share a type, for example five Function2 fields, so swapping two of
     * them in the constructor or in invoke still compiles but wires the wrong handler.
     */
    public final Function2 firstBiCallback;
    public final Function0 firstAction;
    public final Function3 firstTriCallback;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function2 secondBiCallback;
    public final Function4 firstQuadCallback;
    public final Function2 thirdBiCallback;
    public final Function3 secondTriCallback;
    public final Function1 thirdCallback;
    public final Function4 secondQuadCallback;
    public final Function1 fourthCallback;
    public final Function2 fourthBiCallback;
    public final Function2 fifthBiCallback;
    public final Function0 fifthAction;
    /**
     * These are the change flags as they stood when this object was built; in the Compose flag
     * layout 22 parameters at ten per word need three ints, so changed covers the first ten,
     * changed1 the next ten and changed2 the last two.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public CatalogNavHostContent(MainNavigationState mainNavigationState, NavHostController navController,
            CatalogViewState viewState, QuickAccessFiltersViewModel quickAccessFiltersViewModel,
            Function2 firstBiCallback, Function0 firstAction, Function3 firstTriCallback, Function1 firstCallback,
            Function1 secondCallback, Function0 secondAction, Function0 thirdAction, Function0 fourthAction,
            Function2 secondBiCallback, Function4 firstQuadCallback, Function2 thirdBiCallback,
            Function3 secondTriCallback, Function1 thirdCallback, Function4 secondQuadCallback,
            Function1 fourthCallback, Function2 fourthBiCallback, Function2 fifthBiCallback, Function0 fifthAction,
            int changed, int changed1, int changed2) {
        this.mainNavigationState = mainNavigationState;
        this.navController = navController;
        this.viewState = viewState;
        this.quickAccessFiltersViewModel = quickAccessFiltersViewModel;
        this.firstBiCallback = firstBiCallback;
        this.firstAction = firstAction;
        this.firstTriCallback = firstTriCallback;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.secondBiCallback = secondBiCallback;
        this.firstQuadCallback = firstQuadCallback;
        this.thirdBiCallback = thirdBiCallback;
        this.secondTriCallback = secondTriCallback;
        this.thirdCallback = thirdCallback;
        this.secondQuadCallback = secondQuadCallback;
        this.fourthCallback = fourthCallback;
        this.fourthBiCallback = fourthBiCallback;
        this.fifthBiCallback = fifthBiCallback;
        this.fifthAction = fifthAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is unboxed but its value is dropped; the flags that reach
        // CatalogNavHost come only from the captured fields.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word gets its lowest bit set before the runtime adjusts it; changed1 and
        // changed2 go through updateChangedFlags as they are.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The arguments keep the same order as the constructor, with the Composer and the three
        // adjusted words appended last.
        CatalogNavHostKt.CatalogNavHost(this.mainNavigationState, this.navController, this.viewState,
                this.quickAccessFiltersViewModel, this.firstBiCallback, this.firstAction, this.firstTriCallback,
                this.firstCallback, this.secondCallback, this.secondAction, this.thirdAction, this.fourthAction,
                this.secondBiCallback, this.firstQuadCallback, this.thirdBiCallback, this.secondTriCallback,
                this.thirdCallback, this.secondQuadCallback, this.fourthCallback, this.fourthBiCallback,
                this.fifthBiCallback, this.fifthAction, composer, updateChangedFlags, updateChangedFlags1,
                updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
