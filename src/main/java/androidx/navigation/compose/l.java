/*
 * Captures the arguments of one of seven calls and replays it when invoked with a Composer and an
 * Integer. The mode in b, set by the constructor, picks the call. Mode 0 forwards to NavHostKt.l
 * and returns its result, while the other six branches render a screen or sheet composable and
 * return Unit. Four constructors fill the same loosely typed fields, and one of them takes the
 * mode as a parameter. Each branch of invoke must therefore cast the fields to the types that its
 * constructor stored.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeScreenBottomSheetContentKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoComposableKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModel;
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireComposableKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel;
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeReasonComposableKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeReasonScreenKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;
import com.lanteren.android.presentation.screen.plp.components.composables.PSPComposableKt;
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle;
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l implements Function2 {
    /**
     * An Alignment in mode 0, a PSPStyle in the default branch, and a Function0 in every other
     * mode.
     */
    public final Object i;
    /**
     * Flags captured at construction. Mode 0 passes them raw, and every other mode sets the lowest
     * bit and runs them through updateChangedFlags.
     */
    public final int e;
    /**
     * Second flags word, passed unchanged in every mode.
     */
    public final int f;
    public final Object k;
    public final Object j;
    public final int b;
    /**
     * A Modifier in modes 0 and 1, a Function0 in mode 2, a Function2 in modes 3 and 4, a
     * SocialLoginUiModel in mode 5, and a QuickAccessFiltersViewModel in the default branch.
     */
    public final Object c;
    public final Object g;
    public final Object h;
    /**
     * A Function1 in modes 0, 1, 2, 5 and the default branch, and a Function0 in modes 3 and 4.
     */
    public final Function d;
    public final Function l;

    /**
     * Mode 1 constructor. The String and the List go to j and k, the Function1 to d, and the last
     * Function0 to l, which is the order case 1 reads them back in.
     */
    public l(Modifier modifier, QuaroVoViewModel viewModel, Function0 firstFunction, Function0 secondFunction, String text, List list, Function1 thirdFunction, Function0 fourthFunction, int changedFlags, int changedFlagsExtra) {
        this.b = 1;
        this.c = modifier;
        this.g = viewModel;
        this.h = firstFunction;
        this.i = secondFunction;
        this.j = text;
        this.k = list;
        this.d = thirdFunction;
        this.l = fourthFunction;
        this.e = changedFlags;
        this.f = changedFlagsExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        // Any b value the switch does not list, including 6 from the generic constructor, runs the
        // default branch.
        switch (this.b) {
            case 0:
                int graphFlags = this.e;
                int graphFlagsExtra = this.f;
                // Mode 0 passes the caller's changed Integer together with the raw flags e and f,
                // and returns NavHostKt.l's result.
                return NavHostKt.l((NavHostController) this.g, (NavGraph) this.h, (Modifier) this.c, (Alignment) this.i, (Function1) this.d, (Function1) this.j, (Function1) this.k, (Function1) this.l, graphFlags, graphFlagsExtra, (Composer) obj, ((Integer) changed).intValue());
            case 1:
                Composer plpComposer = (Composer) obj;
                ((Integer) changed).intValue();
                // A stored e of 4 becomes 4 | 1 = 5 before updateChangedFlags. The caller's
                // Integer does not feed into these flags.
                int plpFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                QuaroVoComposableKt.QuaroVoComposable((Modifier) this.c, (QuaroVoViewModel) this.g, (Function0) this.h, (Function0) this.i, (String) this.j, (List) this.k, (Function1) this.d, (Function0) this.l, plpComposer, plpFlags, this.f);
                return Unit.INSTANCE;
            case 2:
                Composer certificateComposer = (Composer) obj;
                ((Integer) changed).intValue();
                int certificateFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                // c carries the second callback in mode 2, so it follows d in the argument list.
                CertificateVisionnaireComposableKt.CertificateVisionnaireComposable((CertificateVisionnaireUiModel) this.g, (String) this.h, (Function1) this.d, (Function0) this.c, (Function0) this.i, (Function0) this.j, (Function0) this.k, (Function0) this.l, certificateComposer, certificateFlags, this.f);
                return Unit.INSTANCE;
            case 3:
                Composer reasonComposer = (Composer) obj;
                ((Integer) changed).intValue();
                int reasonFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                // Reads the generic constructor's arguments back in their original order g, h, c,
                // i, d, j, k, l. This places both Function2 values second and third, and the
                // Function in d fifth as a Function0.
                OrderReturnOrExchangeReasonComposableKt.OrderReturnOrExchangeReasonComposable((OrderReturnOrExchangeViewModel) this.g, (Function2) this.h, (Function2) this.c, (Function0) this.i, (Function0) this.d, (Function0) this.j, (Function0) this.k, (Function0) this.l, reasonComposer, reasonFlags, this.f);
                return Unit.INSTANCE;
            case 4:
                Composer reasonScreenComposer = (Composer) obj;
                ((Integer) changed).intValue();
                int reasonScreenFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                // Uses the same field order as mode 3. Only the first argument differs: here it is
                // a view state, where mode 3 has a view model.
                OrderReturnOrExchangeReasonScreenKt.OrderReturnOrExchangeReasonScreen((OrderReturnOrExchangeViewState) this.g, (Function2) this.h, (Function2) this.c, (Function0) this.i, (Function0) this.d, (Function0) this.j, (Function0) this.k, (Function0) this.l, reasonScreenComposer, reasonScreenFlags, this.f);
                return Unit.INSTANCE;
            case 5:
                Composer welcomeComposer = (Composer) obj;
                ((Integer) changed).intValue();
                int welcomeFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                // The Function1 in d comes last, matching its position in the mode 5 constructor.
                WelcomeScreenBottomSheetContentKt.WelcomeScreenBottomSheetContent((LVModalBottomSheetState) this.g, (WelcomeBottomSheetType) this.h, (SocialLoginUiModel) this.c, (Function0) this.i, (Function0) this.j, (Function0) this.k, (Function0) this.l, (Function1) this.d, welcomeComposer, welcomeFlags, this.f);
                return Unit.INSTANCE;
            default:
                Composer pspComposer = (Composer) obj;
                ((Integer) changed).intValue();
                int pspFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                // Casts assume the generic constructor's layout g, h, c, i, d, j, k, l, with two
                // view models and a filters view model first.
                PSPComposableKt.PSPComposable((PSPViewModel) this.g, (ProductFilterViewModel) this.h, (QuickAccessFiltersViewModel) this.c, (PSPStyle) this.i, (Function1) this.d, (Function0) this.j, (Function0) this.k, (Function0) this.l, pspComposer, pspFlags, this.f);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 2 constructor. The first callback, a Function1, goes to d and the second to c, and case
     * 2 passes them in that same order.
     */
    public l(CertificateVisionnaireUiModel uiModel, String text, Function1 firstFunction, Function0 secondFunction, Function0 thirdFunction, Function0 fourthFunction, Function0 fifthFunction, Function0 sixthFunction, int changedFlags, int changedFlagsExtra) {
        this.b = 2;
        this.g = uiModel;
        this.h = text;
        this.d = firstFunction;
        this.c = secondFunction;
        this.i = thirdFunction;
        this.j = fourthFunction;
        this.k = fifthFunction;
        this.l = sixthFunction;
        this.e = changedFlags;
        this.f = changedFlagsExtra;
    }

    /**
     * The mode comes from the caller and must name a branch whose casts fit this layout (objects
     * in g, h, c, i, then functions in d, j, k, l). Branches 0, 3, 4 and the default branch read
     * it that way.
     */
    public l(Object first, Object second, Object third, Object fourth, Function firstFunction, Function secondFunction, Function thirdFunction, Function fourthFunction, int changedFlags, int changedFlagsExtra, int mode) {
        this.b = mode;
        this.g = first;
        this.h = second;
        this.c = third;
        this.i = fourth;
        this.d = firstFunction;
        this.j = secondFunction;
        this.k = thirdFunction;
        this.l = fourthFunction;
        this.e = changedFlags;
        this.f = changedFlagsExtra;
    }

    /**
     * Mode 5 constructor. The last parameter, a Function1, is stored in d, and the four Function0
     * callbacks fill i through l.
     */
    public l(LVModalBottomSheetState lVModalBottomSheetState, WelcomeBottomSheetType welcomeBottomSheetType, SocialLoginUiModel socialLoginUiModel, Function0 firstFunction, Function0 secondFunction, Function0 thirdFunction, Function0 fourthFunction, Function1 fifthFunction, int changedFlags, int changedFlagsExtra) {
        this.b = 5;
        this.g = lVModalBottomSheetState;
        this.h = welcomeBottomSheetType;
        this.c = socialLoginUiModel;
        this.i = firstFunction;
        this.j = secondFunction;
        this.k = thirdFunction;
        this.l = fourthFunction;
        this.d = fifthFunction;
        this.e = changedFlags;
        this.f = changedFlagsExtra;
    }
}
