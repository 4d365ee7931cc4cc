/*
 * Defers a call to one of three screen composables so the Compose runtime can replay it later as a
 * (Composer, Int) function. Each constructor stores one screen's arguments in a shared set of
 * loosely typed fields and fixes mode. invoke switches on mode, casts the fields back to the types
 * that constructor accepted, and forwards them together with the stored change masks. A field's
 * meaning depends on the mode, so a constructor's assignments and its matching invoke branch must
 * be changed together. A field holding the wrong type for its mode fails with ClassCastException
 * only when invoke runs.
 */
package app.callbacks;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.mylv.components.MyLvScreenKt;
import com.lanteren.android.presentation.screen.mylv.models.MyLvViewState;
import com.lanteren.android.presentation.screen.osa.OsaNavHostLambdaKt;
import com.lanteren.android.presentation.screen.osa.OsaRoutes;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel;
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel;
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Adapter: routes invoke(Composer, Int) to the screen composable with captured args. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the target composable. The MyLvViewState constructor sets 0, the OsaRoutes
     * constructor sets 1 and the RepairsViewState constructor sets 2. invoke sends 2, and any
     * value other than 0 or 1, to its default branch.
     */
    public final int mode;
    /**
     * Holds the first argument of the targeted screen, so its runtime type is the view-state or
     * route type that matches mode.
     */
    public final Object screenState;
    public final Function0 onRetry;
    public final Function0 onClose;
    public final Function0 onBack;
    public final Function0 onRefresh;
    /**
     * Declared as Object because its content depends on the mode: a Function0 in modes 0 and 1,
     * and an AssessmentViewState in mode 2.
     */
    public final Object actionHandler;
    /**
     * Holds a Function0 in modes 0 and 1 but a SnackbarHostState in mode 2.
     */
    public final Object sheetState;
    /**
     * Holds a Function3 in mode 0, a Function2 in mode 1 and an LVModalBottomSheetState in mode 2.
     */
    public final Object contentSlot;
    /**
     * Typed as Function so that one field can hold the Function0 used in modes 0 and 1 as well as
     * the Function2 used in mode 2.
     */
    public final Function onDismiss;
    public final Function onSubmit;
    /**
     * In mode 1 this field, auxAction, extraAction2, extraAction3 and extraAction4 hold the
     * NavHostController and the four view models. In modes 0 and 2 they hold callbacks, except
     * extraAction3, which holds a ContactUsUiModel in mode 2.
     */
    public final Object trailingAction;
    public final Object auxAction;
    public final Object extraAction2;
    public final Object extraAction3;
    public final Function1 onSelect;
    public final Object extraAction4;
    /**
     * Change mask for the first group of parameters. invoke sets its lowest bit before normalising
     * it.
     */
    public final int changedBits;
    /**
     * Change mask for the remaining parameters. It goes through updateChangedFlags without the
     * extra bit.
     */
    public final int otherChangedBits;

    /**
     * Captures the MyLv screen's arguments and fixes mode 0. Every callback is stored as given,
     * including those that land in Object-typed fields.
     */
    public ScreenContentLambda(MyLvViewState screenState, Function0 onRetry, Function0 onClose, Function0 onBack, Function0 onRefresh, Function0 actionHandler, Function0 sheetState, Function3 contentSlot, Function0 onDismiss, Function0 onSubmit, Function0 trailingAction, Function0 auxAction, Function0 extraAction2, Function0 extraAction3, Function1 onSelect, Function0 extraAction4, int changedBits, int otherChangedBits) {
        this.mode = 0;
        this.screenState = screenState;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.actionHandler = actionHandler;
        this.sheetState = sheetState;
        this.contentSlot = contentSlot;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.trailingAction = trailingAction;
        this.auxAction = auxAction;
        this.extraAction2 = extraAction2;
        this.extraAction3 = extraAction3;
        this.onSelect = onSelect;
        this.extraAction4 = extraAction4;
        this.changedBits = changedBits;
        this.otherChangedBits = otherChangedBits;
    }

    /**
     * Mode 2 constructor. Parameter names are reused across constructors, so here actionHandler
     * receives an AssessmentViewState and sheetState a SnackbarHostState, and the default branch
     * of invoke casts them back.
     */
    public ScreenContentLambda(RepairsViewState screenState, AssessmentViewState actionHandler, SnackbarHostState sheetState, Function2 onDismiss, Function0 onRetry, Function0 onClose, Function1 onSelect, Function0 onBack, Function1 onSubmit, Function1 trailingAction, Function0 onRefresh, Function1 auxAction, Function1 extraAction2, ContactUsUiModel extraAction3, Function1 extraAction4, LVModalBottomSheetState contentSlot, int changedBits, int otherChangedBits) {
        this.mode = 2;
        this.screenState = screenState;
        this.actionHandler = actionHandler;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.trailingAction = trailingAction;
        this.onRefresh = onRefresh;
        this.auxAction = auxAction;
        this.extraAction2 = extraAction2;
        this.extraAction3 = extraAction3;
        this.extraAction4 = extraAction4;
        this.contentSlot = contentSlot;
        this.changedBits = changedBits;
        this.otherChangedBits = otherChangedBits;
    }

    /**
     * Mode 1 constructor for the route-driven navigation host. invoke passes the fields to the
     * host in this parameter order, not in field declaration order.
     */
    public ScreenContentLambda(OsaRoutes screenState, NavHostController trailingAction, OsaLocationFormViewModel auxAction, OsaContactFormViewModel extraAction2, OsaReasonsFormViewModel extraAction3, SocialLoginViewModel extraAction4, Function0 onRetry, Function2 contentSlot, Function1 onSelect, Function0 onClose, Function0 onBack, Function0 onRefresh, Function0 actionHandler, Function0 sheetState, Function0 onDismiss, Function0 onSubmit, int changedBits, int otherChangedBits) {
        this.mode = 1;
        this.screenState = screenState;
        this.trailingAction = trailingAction;
        this.auxAction = auxAction;
        this.extraAction2 = extraAction2;
        this.extraAction3 = extraAction3;
        this.extraAction4 = extraAction4;
        this.onRetry = onRetry;
        this.contentSlot = contentSlot;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.actionHandler = actionHandler;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.changedBits = changedBits;
        this.otherChangedBits = otherChangedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts in each branch mirror the parameter types of the constructor that set this
        // mode.
        switch (mode) {
            case 0: {
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // ORing 1 into the first mask sets the bit Compose reads as a forced
                // recomposition, so the replayed call runs its body instead of skipping.
                // updateChangedFlags then adjusts both masks. The flags come only from the masks
                // captured at construction.
                MyLvScreenKt.MyLvScreen((MyLvViewState) screenState, onRetry, onClose, onBack, onRefresh, (Function0) actionHandler, (Function0) sheetState, (Function3) contentSlot, (Function0) onDismiss, (Function0) onSubmit, (Function0) trailingAction, (Function0) auxAction, (Function0) extraAction2, (Function0) extraAction3, onSelect, (Function0) extraAction4, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(otherChangedBits));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Uses the same flag handling as mode 0. Here trailingAction, auxAction,
                // extraAction2, extraAction3 and extraAction4 are cast to the controller and the
                // view models.
                OsaNavHostLambdaKt.OsaNavHost((OsaRoutes) screenState, (NavHostController) trailingAction, (OsaLocationFormViewModel) auxAction, (OsaContactFormViewModel) extraAction2, (OsaReasonsFormViewModel) extraAction3, (SocialLoginViewModel) extraAction4, onRetry, (Function2) contentSlot, onSelect, onClose, onBack, onRefresh, (Function0) actionHandler, (Function0) sheetState, (Function0) onDismiss, (Function0) onSubmit, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(otherChangedBits));
                return Unit.INSTANCE;
            }
            // Reached for mode 2 and for any mode value other than 0 or 1.
            default: {
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // onDismiss is cast to Function2 here, while modes 0 and 1 treat it as a
                // Function0. onSubmit, trailingAction and auxAction become Function1 here.
                RepairDetailScreenKt.RepairsDetailScreen((RepairsViewState) screenState, (AssessmentViewState) actionHandler, (SnackbarHostState) sheetState, (Function2) onDismiss, onRetry, onClose, onSelect, onBack, (Function1) onSubmit, (Function1) trailingAction, onRefresh, (Function1) auxAction, (Function1) extraAction2, (ContactUsUiModel) extraAction3, (Function1) extraAction4, (LVModalBottomSheetState) contentSlot, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(otherChangedBits));
                return Unit.INSTANCE;
            }
        }
    }
}
