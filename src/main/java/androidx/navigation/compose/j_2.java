/*
 * Holds every argument of one composable call so it can be replayed later as a two-argument
 * function of a Composer and an Integer. Each of the three constructors fixes the mode in b and
 * spreads its arguments over shared, loosely typed fields. invoke then uses the mode to cast those
 * fields back and rebuild the original argument order. Mode 0 forwards to NavHostKt.u, mode 1
 * calls CertificateNfcScanComposable, and mode 2 calls DistantRepairFormBottomSheetLayout. All
 * fields are final, so an instance replays the same call every time.
 */
package androidx.navigation.compose;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanComposableKt;
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModel;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class j_2 implements Function2 {
    /**
     * Shared slot whose type depends on b: the Alignment in mode 0, a Function0 in mode 1, and a
     * Function2 in mode 2.
     */
    public final Object j;
    /**
     * Changed flags captured at construction. Mode 0 passes them on as they are, while modes 1 and
     * 2 set the lowest bit and run them through updateChangedFlags.
     */
    public final int d;
    /**
     * Second flags word, passed unchanged in every mode.
     */
    public final int e;
    /**
     * Function1 in modes 0 and 2, Function0 in mode 1.
     */
    public final Function k;
    public final Function l;
    public final Function m;
    public final Function n;
    /**
     * Mode set by the constructor, one of 0, 1 or 2. Mode 2 is reached through the default branch
     * of invoke's switch.
     */
    public final int b;
    /**
     * Holds a Function1 in all three modes, which is why it alone is declared with that type.
     */
    public final Function1 c;
    /**
     * First argument of the replayed call: the NavHostController, the scan view model, or the
     * bottom sheet screen.
     */
    public final Object f;
    public final Object g;
    public final Object i;
    public final Object h;

    /**
     * Mode 0 constructor. invoke reads the fields back as f, g, i, j, h, so the two strings and
     * the Alignment reach NavHostKt.u in this parameter order.
     */
    public j_2(NavHostController navHostController, String firstString, Modifier modifier, Alignment alignment, String secondString, Function1 firstFunction, Function1 secondFunction, Function1 thirdFunction, Function1 fourthFunction, Function1 fifthFunction, int changedFlags, int changedFlagsExtra) {
        this.b = 0;
        this.f = navHostController;
        this.g = firstString;
        this.i = modifier;
        this.j = alignment;
        this.h = secondString;
        this.c = firstFunction;
        this.k = secondFunction;
        this.l = thirdFunction;
        this.m = fourthFunction;
        this.n = fifthFunction;
        this.d = changedFlags;
        this.e = changedFlagsExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        // The Composer cast and the Integer cast both run before any target is called, so a wrong
        // argument type throws ClassCastException without side effects here.
        switch (this.b) {
            case 0:
                int hostFlags = this.d;
                int hostFlagsExtra = this.e;
                // Mode 0 returns whatever NavHostKt.u returns, and passes the caller's changed
                // Integer alongside the two stored flag words.
                return NavHostKt.u((NavHostController) this.f, (String) this.g, (Modifier) this.i, (Alignment) this.j, (String) this.h, this.c, (Function1) this.k, (Function1) this.l, (Function1) this.m, (Function1) this.n, hostFlags, hostFlagsExtra, (Composer) obj, ((Integer) changed).intValue());
            case 1:
                Composer nfcComposer = (Composer) obj;
                ((Integer) changed).intValue();
                // Sets the lowest bit of the stored flags before updateChangedFlags, so a stored d
                // of 6 becomes 6 | 1 = 7. The incoming Integer plays no part in these flags.
                int nfcFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                // c holds the constructor's last callback, so it is passed after the eight
                // callbacks in g through n, restoring the mode 1 parameter order.
                CertificateNfcScanComposableKt.CertificateNfcScanComposable((CertificateNfcScanViewModel) this.f, (Function0) this.g, (Function3) this.h, (Function0) this.i, (Function0) this.j, (Function0) this.k, (Function0) this.l, (Function0) this.m, (Function0) this.n, this.c, nfcComposer, nfcFlags, this.e);
                // Modes 1 and 2 return Unit.INSTANCE, whereas mode 0 returns the target's own
                // result.
                return Unit.INSTANCE;
            default:
                Composer formComposer = (Composer) obj;
                ((Integer) changed).intValue();
                int formFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                // Passes the fields in the order f, g, h, i, c, j, k, l, m, n, which is the mode 2
                // constructor's parameter order, so the Function1 in c goes fifth.
                DistantRepairFormBottomSheetScreenKt.DistantRepairFormBottomSheetLayout((DistantRepairFormBottomSheetScreen) this.f, (DistantRepairFormViewState) this.g, (DistantRepairCalendarViewState) this.h, (SnackbarHostState) this.i, this.c, (Function2) this.j, (Function1) this.k, (Function0) this.l, (Function0) this.m, (Function0) this.n, formComposer, formFlags, this.e);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 2 constructor. The two view states go to g and h and the snackbar state goes to i,
     * matching the casts in invoke's default branch.
     */
    public j_2(DistantRepairFormBottomSheetScreen screen, DistantRepairFormViewState formViewState, DistantRepairCalendarViewState calendarViewState, SnackbarHostState snackbarHostState, Function1 firstFunction, Function2 secondFunction, Function1 thirdFunction, Function0 fourthFunction, Function0 fifthFunction, Function0 sixthFunction, int changedFlags, int changedFlagsExtra) {
        this.b = 2;
        this.f = screen;
        this.g = formViewState;
        this.h = calendarViewState;
        this.i = snackbarHostState;
        this.c = firstFunction;
        this.j = secondFunction;
        this.k = thirdFunction;
        this.l = fourthFunction;
        this.m = fifthFunction;
        this.n = sixthFunction;
        this.d = changedFlags;
        this.e = changedFlagsExtra;
    }

    /**
     * Mode 1 constructor. The final Function1 lands in c, while the eight other callbacks fill g
     * through n in parameter order.
     */
    public j_2(CertificateNfcScanViewModel viewModel, Function0 firstFunction, Function3 secondFunction, Function0 thirdFunction, Function0 fourthFunction, Function0 fifthFunction, Function0 sixthFunction, Function0 seventhFunction, Function0 eighthFunction, Function1 ninthFunction, int changedFlags, int changedFlagsExtra) {
        this.b = 1;
        this.f = viewModel;
        this.g = firstFunction;
        this.h = secondFunction;
        this.i = thirdFunction;
        this.j = fourthFunction;
        this.k = fifthFunction;
        this.l = sixthFunction;
        this.m = seventhFunction;
        this.n = eighthFunction;
        this.c = ninthFunction;
        this.d = changedFlags;
        this.e = changedFlagsExtra;
    }
}
