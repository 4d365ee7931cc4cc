/*
 * Replays one of three calls, each with fourteen captured arguments, as a function of a Composer
 * and an Integer. Three constructors set the mode in b and spread their arguments over shared,
 * loosely typed fields, which invoke casts back according to the mode. Mode 0 forwards to
 * NavHostKt.n and returns its result. Mode 1 renders ExpandedPodcast and returns Unit. Mode 2
 * returns whatever CatalogNavigationKt.restartCatalogNavigation returns. The three flag words g, h
 * and i are handled differently in each mode.
 */
package androidx.navigation.compose;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder;
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator;
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState;
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel;
import com.lanteren.android.presentation.screen.catalog.CatalogRoutingViewModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.telnetix.podcast.ExpandedPodcastKt;
import com.lanteren.android.presentation.screen.main.MainNavigationState;
import com.lanteren.android.presentation.screen.main.navigation.CatalogNavigationKt;
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class m implements Function2 {
    public final Object m;
    /**
     * Three flag words. How each one is transformed, if at all, depends on the mode chosen in
     * invoke.
     */
    public final int g;
    public final int h;
    public final int i;
    /**
     * A Function1 in modes 0 and 1, and a Function3 in mode 2.
     */
    public final Function f;
    /**
     * A Function1 in modes 0 and 1, and the PassAppLinkBuilder in mode 2.
     */
    public final Object d;
    /**
     * A Function1 in modes 0 and 1, and the navigator in mode 2.
     */
    public final Object e;
    public final int b;
    /**
     * n, o and p hold Function1 values in mode 0 and Function0 values in modes 1 and 2.
     */
    public final Function n;
    public final Function o;
    public final Function p;
    /**
     * The Modifier in modes 0 and 1, and the CatalogRoutingViewModel in mode 2.
     */
    public final Object c;
    public final Object l;
    public final Object j;
    public final Object k;

    /**
     * Mode 0 constructor. The strings go to k and l and the Alignment to m, and case 0 reads them
     * as k, c, m, l to restore this parameter order.
     */
    public m(NavHostController navHostController, String firstString, Modifier modifier, Alignment alignment, String secondString, Function1 firstFunction, Function1 secondFunction, Function1 thirdFunction, Function1 fourthFunction, Function1 fifthFunction, Function1 sixthFunction, int changedFlags, int changedFlagsExtra, int changedFlagsExtra2) {
        this.b = 0;
        this.j = navHostController;
        this.k = firstString;
        this.c = modifier;
        this.m = alignment;
        this.l = secondString;
        this.d = firstFunction;
        this.e = secondFunction;
        this.f = thirdFunction;
        this.n = fourthFunction;
        this.o = fifthFunction;
        this.p = sixthFunction;
        this.g = changedFlags;
        this.h = changedFlagsExtra;
        this.i = changedFlagsExtra2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        ((Integer) changed).intValue();
        switch (this.b) {
            case 0:
                int hostFlagsExtra = this.h;
                int hostFlagsExtra2 = this.i;
                // Mode 0 passes g, h and i raw, and passes the caller's changed value, unboxed a
                // second time.
                return NavHostKt.n((NavHostController) this.j, (String) this.k, (Modifier) this.c, (Alignment) this.m, (String) this.l, (Function1) this.d, (Function1) this.e, (Function1) this.f, (Function1) this.n, (Function1) this.o, (Function1) this.p, this.g, hostFlagsExtra, hostFlagsExtra2, (Composer) obj, ((Integer) changed).intValue());
            case 1:
                Composer podcastComposer = (Composer) obj;
                // Only g gets the low bit set, so a stored 8 becomes 9. Both g and h then pass
                // through updateChangedFlags, while i is forwarded unchanged and the caller's
                // Integer is not used.
                int podcastFlags = RecomposeScopeImplKt.updateChangedFlags(this.g | 1);
                int podcastFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.h);
                ExpandedPodcastKt.ExpandedPodcast((Modifier) this.c, (AudioPlayerControllerUiState) this.j, (AudioPlayerItemUiModel) this.k, (AnimatedVisibilityScope) this.l, (SharedTransitionScope) this.m, (Function1) this.d, (Function1) this.e, (Function0) this.n, (Function0) this.o, (Function0) this.p, (Function1) this.f, podcastComposer, podcastFlags, podcastFlagsExtra, this.i);
                return Unit.INSTANCE;
            default:
                Composer catalogComposer = (Composer) obj;
                int catalogFlagsExtra = this.h;
                int catalogFlagsExtra2 = this.i;
                // Mode 2 passes all three stored flag words unaltered, ignores the caller's
                // Integer, and returns the call's result as is.
                return CatalogNavigationKt.restartCatalogNavigation((MainNavigationState) this.j, (Context) this.k, (CatalogRoute) this.l, (CatalogRoutingViewModel) this.c, (QuickAccessFiltersViewModel) this.m, (PassAppLinkBuilder) this.d, (ValmeFenNavigator) this.e, (Function3) this.f, (Function0) this.n, (Function0) this.o, (Function0) this.p, catalogComposer, this.g, catalogFlagsExtra, catalogFlagsExtra2);
        }
    }

    /**
     * Mode 1 constructor. Its parameter order is the order case 1 passes the fields in: c, j, k,
     * l, m, d, e, n, o, p, f.
     */
    public m(Modifier modifier, AudioPlayerControllerUiState audioPlayerControllerUiState, AudioPlayerItemUiModel audioPlayerItemUiModel, AnimatedVisibilityScope animatedVisibilityScope, SharedTransitionScope sharedTransitionScope, Function1 firstFunction, Function1 secondFunction, Function0 thirdFunction, Function0 fourthFunction, Function0 fifthFunction, Function1 sixthFunction, int changedFlags, int changedFlagsExtra, int changedFlagsExtra2) {
        this.b = 1;
        this.c = modifier;
        this.j = audioPlayerControllerUiState;
        this.k = audioPlayerItemUiModel;
        this.l = animatedVisibilityScope;
        this.m = sharedTransitionScope;
        this.d = firstFunction;
        this.e = secondFunction;
        this.n = thirdFunction;
        this.o = fourthFunction;
        this.p = fifthFunction;
        this.f = sixthFunction;
        this.g = changedFlags;
        this.h = changedFlagsExtra;
        this.i = changedFlagsExtra2;
    }

    /**
     * Mode 2 constructor. Its parameter order is restored in case 2 as j, k, l, c, m, d, e, f, n,
     * o, p.
     */
    public m(MainNavigationState mainNavigationState, Context context, CatalogRoute catalogRoute, CatalogRoutingViewModel catalogRoutingViewModel, QuickAccessFiltersViewModel quickAccessFiltersViewModel, PassAppLinkBuilder passAppLinkBuilder, ValmeFenNavigator valmeFenNavigator, Function3 firstFunction, Function0 secondFunction, Function0 thirdFunction, Function0 fourthFunction, int changedFlags, int changedFlagsExtra, int changedFlagsExtra2) {
        this.b = 2;
        this.j = mainNavigationState;
        this.k = context;
        this.l = catalogRoute;
        this.c = catalogRoutingViewModel;
        this.m = quickAccessFiltersViewModel;
        this.d = passAppLinkBuilder;
        this.e = valmeFenNavigator;
        this.f = firstFunction;
        this.n = secondFunction;
        this.o = thirdFunction;
        this.p = fourthFunction;
        this.g = changedFlags;
        this.h = changedFlagsExtra;
        this.i = changedFlagsExtra2;
    }
}
