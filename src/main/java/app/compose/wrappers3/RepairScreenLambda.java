/*
 * Restart lambda for three screen composables. Each constructor captures one screen's full
 * argument list in shared, loosely typed fields and fixes kind, and invoke casts those fields back
 * and calls the matching screen with the Composer it receives. Kind 0 calls RepairListBffScreen,
 * kind 1 calls RepairListScreen, and any other value calls AssessmentFormComponent. One field can
 * hold different types depending on kind, so the casts in invoke succeed only for the kind that
 * the matching constructor set.
 */
package app.compose.wrappers3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentFormComponentKt;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class RepairScreenLambda implements Function2 {
    // Selects which screen this restart lambda calls
    public final int kind;
    /**
     * Holds a RepairsBffViewState for kind 0, a RepairsViewState for kind 1 and an
     * AssessmentViewState for kind 2.
     */
    public final Object state;
    /**
     * Holds an LVModalBottomSheetState for the two repair screens and a CoroutineScope for the
     * assessment form.
     */
    public final Object scope;
    /**
     * Holds a ContactUsUiModel for kinds 0 and 1 and a String for kind 2.
     */
    public final Object subject;
    /**
     * Holds a Function3 for the repair screens and a Function1 for the assessment form, which is
     * why it is typed as the common Function supertype.
     */
    public final Function content;
    public final Function0 onBack, onClick, onCancel, onSubmit;
    public final Function1 onRetry, onSelect, onRefresh, onOpen, onFilter;
    /**
     * The two changed-flags masks as received by the original call; invoke sets bit 0 only on the
     * first before passing both through updateChangedFlags.
     */
    public final int changedFlags, changedFlagsSecond;

    /**
     * BFF repair list variant: the contact model comes before the bottom sheet state here, while
     * the kind 1 constructor takes them the other way round; both end up in the same subject and
     * scope fields.
     */
    public RepairScreenLambda(RepairsBffViewState state, ContactUsUiModel contactUsUiModel,
                              LVModalBottomSheetState modalBottomSheetState, Function3 content,
                              Function0 onBack, Function1 onRetry, Function1 onSelect,
                              Function1 onRefresh, Function1 onOpen, Function0 onClick,
                              Function0 onCancel, Function1 onFilter, Function0 onSubmit, int changedFlags,
                              int changedFlagsSecond)
    {
        this.kind = 0;
        this.state = state;
        this.subject = contactUsUiModel;
        this.scope = modalBottomSheetState;
        this.content = content;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.onClick = onClick;
        this.onCancel = onCancel;
        this.onFilter = onFilter;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
    }

    /**
     * Non-BFF repair list variant: apart from the swapped state and contact model, its callback
     * order is the same as the kind 0 constructor's.
     */
    public RepairScreenLambda(RepairsViewState state, LVModalBottomSheetState modalBottomSheetState,
                              ContactUsUiModel contactUsUiModel, Function3 content,
                              Function0 onBack, Function1 onRetry,
                              Function1 onSelect, Function1 onRefresh,
                              Function1 onOpen, Function0 onClick,
                              Function0 onCancel, Function1 onFilter,
                              Function0 onSubmit, int changedFlags, int changedFlagsSecond) {
        this.kind = 1;
        this.state = state;
        this.scope = modalBottomSheetState;
        this.subject = contactUsUiModel;
        this.content = content;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.onClick = onClick;
        this.onCancel = onCancel;
        this.onFilter = onFilter;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
    }

    /**
     * Assessment form variant: its callbacks arrive in a different order from the repair
     * constructors, with the five Function1 callbacks first, then onBack, then content as a
     * Function1. Invoke passes them on in this same order.
     */
    public RepairScreenLambda(AssessmentViewState state, String subject, CoroutineScope coroutineScope,
                              Function1 onRetry, Function1 onSelect,
                              Function1 onRefresh, Function1 onOpen,
                              Function1 onFilter, Function0 onBack, Function1 content,
                              Function0 onClick, Function0 onCancel,
                              Function0 onSubmit, int changedFlags,
                              int changedFlagsSecond)
    {
        this.kind = 2;
        this.state = state;
        this.subject = subject;
        this.scope = coroutineScope;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.onFilter = onFilter;
        this.onBack = onBack;
        this.content = content;
        this.onClick = onClick;
        this.onCancel = onCancel;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (kind) {
            case 0: {
                // The casts throw ClassCastException unless the runtime passes a Composer and an
                // Integer; the unboxed int is discarded.
                var currentComposer = (Composer)composer;
                ((Integer)num).intValue();
                // Only the first mask gets bit 0 set before updateChangedFlags; for example, a
                // stored value of 6 becomes 7. The second mask goes through updateChangedFlags as
                // stored.
                var updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Arguments follow RepairListBffScreen's order, which is also the kind 0
                // constructor's parameter order, so subject precedes scope here.
                RepairListBffScreenKt.RepairListBffScreen(
                        (RepairsBffViewState) state,
                        (ContactUsUiModel) subject,
                        (LVModalBottomSheetState) scope,
                        (Function3) content,
                        (Function0) onBack,
                        (Function1) onRetry,
                        (Function1) onSelect,
                        (Function1) onRefresh,
                        (Function1) onOpen,
                        (Function0) onClick,
                        (Function0) onCancel,
                        (Function1) onFilter,
                        (Function0) onSubmit,
                        currentComposer,
                        updatedChangedFlags,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSecond));

                return Unit.INSTANCE;
            }

            case 1: {
                var currentComposer = (Composer)composer;
                ((Integer)num).intValue();
                var updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here scope precedes subject, matching the kind 1 constructor and the parameter
                // list of RepairListScreen.
                RepairListScreenKt.RepairListScreen(
                        (RepairsViewState) state,
                        (LVModalBottomSheetState) scope,
                        (ContactUsUiModel) subject,
                        (Function3) content,
                        (Function0) onBack,
                        (Function1) onRetry,
                        (Function1) onSelect,
                        (Function1) onRefresh,
                        (Function1) onOpen,
                        (Function0) onClick,
                        (Function0) onCancel,
                        (Function1) onFilter,
                        (Function0) onSubmit,
                        currentComposer,
                        updatedChangedFlags,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSecond));

                return Unit.INSTANCE;
            }

            // Taken for kind 2 and for any value other than 0 and 1; only the assessment
            // constructor stores state, subject and scope with the types cast here.
            default: {
                var currentComposer = (Composer)composer;
                ((Integer)num).intValue();
                var updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The callbacks are cast in the assessment constructor's order, so content goes
                // tenth as a Function1, after onBack.
                AssessmentFormComponentKt.AssessmentFormComponent(
                        (AssessmentViewState) state,
                        (String) subject,
                        (CoroutineScope) scope,
                        (Function1) onRetry,
                        (Function1) onSelect,
                        (Function1) onRefresh,
                        (Function1) onOpen,
                        (Function1) onFilter,
                        (Function0) onBack,
                        (Function1) content,
                        (Function0) onClick,
                        (Function0) onCancel,
                        (Function0) onSubmit,
                        currentComposer,
                        updatedChangedFlags,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSecond));

                // Every branch returns Unit.INSTANCE, whatever the screen composable returns.
                return Unit.INSTANCE;

            }

        }
    }
}
