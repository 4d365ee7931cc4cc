/*
 * Restart lambda covering nine composables across the app. Seven constructors each pack one
 * composable's arguments into ten loosely typed slots plus a changed-flags mask. Invoke unpacks
 * the slots by kind, casts them back to the callee's parameter types and calls the callee with the
 * Composer it is given. Slot names do not describe their contents, and which value sits in which
 * slot varies by kind, so each constructor has to be read together with its case in invoke. Kinds
 * 0 to 7 have their own cases, while kind 8 and any other value reach the detail screen in the
 * default branch.
 */
package app.compose.wrappers3;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.lanteren.android.presentation.contact.ContactUsDelegate;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepThreeComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBffComposableKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentComposableKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairProductComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod;
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState;
import com.lanteren.android.presentation.screen.cyletra.models.Step3StateUIModel;
import com.lanteren.android.presentation.screen.options.OptionsViewModel;
import com.lanteren.android.presentation.screen.options.components.OptionsComposableKt;
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel;
import com.lanteren.android.presentation.screen.repairs.RepairViewModel;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListComposableKt;
import com.lanteren.android.presentation.screen.services.components.ServicesScreenKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixDetailScreenKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.SharedFlow;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable this restart lambda calls
    public final int kind;
    /**
     * First argument of the target composable: a view model, view state, ColumnScope, StepState or
     * String, depending on kind.
     */
    public final Object receiver;
    /**
     * Like the other Object slots below, this one's content depends on kind: a String for kind 8,
     * a Function0 for kind 3, and a callback for most others.
     */
    public final Object onBack;
    /**
     * Holds a Function0 for most kinds, but a DistantRepairContactMethod for kind 7 and a String
     * for kinds 6 and 8.
     */
    public final Object onClick;
    /**
     * Holds a SharedFlow for kind 8 and a Step3StateUIModel for kind 7; other kinds put a
     * Function0 or a String here.
     */
    public final Object onDismiss;
    /**
     * Holds a NavController for kind 2 and a String for kind 6; the remaining kinds store a
     * Function1 here.
     */
    public final Object onAction;
    /**
     * Holds a List for kind 7, a Function2 for kind 8 and a Function0 for the other callback-only
     * layouts.
     */
    public final Object onRetry;
    public final Object onChange;
    /**
     * Usually a callback rather than a state object: a Function0 for kind 2, a Function1 for kind
     * 7, a Function2 for kind 8 and a String for kind 6. Only kind 3 stores a
     * NativeRegisterViewState here.
     */
    public final Object state;
    /**
     * Typed as the common Function supertype because different kinds store a Function0, Function1,
     * Function2 or Function3 here.
     */
    public final Function content;
    public final Object onSelect;
    /**
     * Mask from the original call; every branch in invoke sets bit 0 on it before
     * updateChangedFlags is applied.
     */
    public final int changedFlags;

    /**
     * Kind 6, for the need-help section: it packs five Strings and five Function0 callbacks. Case
     * 6 reads them back as receiver, onAction, onChange, onSelect and state, then onBack, onClick,
     * onDismiss, onRetry and content, which matches this constructor's parameter order.
     */
    public ScreenContentLambda(String receiver,
                               String onAction,
                               String onChange,
                               String onSelect,
                               String state,
                               Function0 onBack,
                               Function0 onClick,
                               Function0 onDismiss,
                               Function0 onRetry,
                               Function0 content,
                               int changedFlags) {
        // Kind 6, like the other branches, sets bit 0 and passes changedFlags through
        // updateChangedFlags.
        this.kind = 6;
        this.receiver = receiver;
        this.onAction = onAction;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.state = state;
        this.onBack = onBack;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 8: the arguments of TheLookTelneTixDetailScreen are stored one per slot, in the order
     * the default branch reads them back.
     */
    public ScreenContentLambda(TheLookTelneTixViewState receiver,
                               String onBack,
                               String onClick,
                               SharedFlow onDismiss,
                               Function2 onRetry,
                               Function2 onSelect,
                               Function1 onAction,
                               Function2 state,
                               Function1 onChange,
                               Function3 content,
                               int changedFlags) {
        this.kind = 8;
        this.receiver = receiver;
        this.onBack = onBack;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.state = state;
        this.onChange = onChange;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2, for OptionsComposable: the NavController goes into onAction, and each following
     * callback goes into a slot with an unrelated name; for example, onBack goes into onClick and
     * iconSealedScopeView into content.
     */
    public ScreenContentLambda(OptionsViewModel optionsViewModel,
                               NavController navController,
                               Function0 onLogout,
                               Function0<Unit> onBack,
                               Function0<Unit> onNavigate,
                               Function0<Unit> onUrlAction,
                               Function0<Unit> onClearCache,
                               Function0<Unit> onRemoveCacheFolder,
                               Function0<Unit> menuSealedScopeView,
                               Function0<Unit> iconSealedScopeView,
                               int changedFlags) {
        kind = 2;
        this.receiver = optionsViewModel;
        this.onAction = navController;
        this.onBack = onLogout;
        this.onClick = onBack;
        this.onDismiss = onNavigate;
        this.onRetry = onUrlAction;
        this.onChange = onClearCache;
        this.onSelect = onRemoveCacheFolder;
        this.state = menuSealedScopeView;
        this.content = iconSealedScopeView;
        this.changedFlags = changedFlags;
    }

    /**
     * Keeps the caller's kind and maps the delegate and nine callbacks into the slots, for example
     * onHelpUrl into state and onMailUrl into content. The kind given decides which branch of
     * invoke reads them.
     */
    public ScreenContentLambda(ContactUsDelegate contactUsDelegate,
                               Function0 onBack,
                               Function0 onSignIn,
                               Function0 onAction,
                               Function1 onOpenLink,
                               Function1 onActionResult,
                               Function1 onSendMessage,
                               Function1 onHelpUrl,
                               Function0 onTelUrl,
                               Function1 onMailUrl,
                               int changedFlags,
                               int kind) {
        this.kind = kind;
        this.receiver = contactUsDelegate;
        this.onBack = onBack;
        this.onClick = onSignIn;
        this.onDismiss = onAction;
        this.onAction = onOpenLink;
        this.onChange = onActionResult;
        this.onSelect = onSendMessage;
        this.state = onHelpUrl;
        this.onRetry = onTelUrl;
        this.content = onMailUrl;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3, for the third registration step: the ColumnScope goes into receiver, the view state
     * into state and the Function2 into content, which case 3 casts back to Function2.
     */
    public ScreenContentLambda(ColumnScope columnScope,
                               NativeRegisterViewState state,
                               Function1 onRegisterStepThreeAction,
                               Function0 onInputDateOfBirthChanged,
                               Function0 onFirstNameChanged,
                               Function2 onLastNameChanged,
                               Function1 onGenderSelected,
                               Function0 onStartDateOfBirthChanged,
                               Function0 onEndDateOfBirthChanged,
                               Function1 onMonthSelected,
                               int changedFlags) {
        kind = 3;
        this.receiver = columnScope;
        this.state = state;
        this.onAction = onRegisterStepThreeAction;
        this.onBack = onInputDateOfBirthChanged;
        this.onClick = onFirstNameChanged;
        this.content = onLastNameChanged;
        this.onChange = onGenderSelected;
        this.onDismiss = onStartDateOfBirthChanged;
        this.onRetry = onEndDateOfBirthChanged;
        this.onSelect = onMonthSelected;
        this.changedFlags = changedFlags;
    }

    /**
     * Generic constructor: each parameter goes into the slot with the same name, and the caller
     * supplies kind. Its parameter types match the casts in cases 4 and 5 one for one.
     */
    public ScreenContentLambda(Object receiver,
                               Function0 onBack,
                               Function0 onClick,
                               Function0 onDismiss,
                               Function1 onAction,
                               Function0 onRetry,
                               Function1 onChange,
                               Function0 state,
                               Function0 content,
                               Function1 onSelect,
                               int changedFlags,
                               int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.onBack = onBack;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onChange = onChange;
        this.state = state;
        this.content = content;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 7, for the product card: the two models and the List go into the onClick, onDismiss and
     * onRetry slots, and onBack keeps the only Function0.
     */
    public ScreenContentLambda(StepState stepState,
                               DistantRepairContactMethod distantRepairContactMethod,
                               Step3StateUIModel step3StateUIModel,
                               List list,
                               Function1 onAction,
                               Function1 onChange,
                               Function1 onSelect,
                               Function1 state,
                               Function1 content,
                               Function0 onBack,
                               int changedFlags) {
        this.kind = 7;
        this.receiver = stepState;
        this.onClick = distantRepairContactMethod;
        this.onDismiss = step3StateUIModel;
        this.onRetry = list;
        this.onAction = onAction;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.state = state;
        this.content = content;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch first casts p1 to Composer and p2 to Number, discarding the int, so the
        // changed value passed on comes only from the stored mask with bit 0 set.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Local copies of every slot; it is the casts in the call below, not these
                // declarations, that decide which type each slot must hold.
                Object receiver = (Object) this.receiver;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onAction = this.onAction;
                Object onRetry = this.onRetry;
                Object onChange = this.onChange;
                Object state = this.state;
                Function content = this.content;
                Object onSelect = this.onSelect;
                // Sets bit 0 on the stored mask before updateChangedFlags; for example, 4 becomes
                // 5, while a mask that is already odd stays the same.
                int i = this.changedFlags | 1;
                // The slots are not passed in declaration order: onRetry goes ninth as a Function0
                // after state, and content goes last as a Function1.
                RepairListBffComposableKt.RepairListBffComposable(
                        (RepairBffViewModel) receiver,
                        (Function0) onBack,
                        (Function0) onClick,
                        (Function0) onDismiss,
                        (Function1) onAction,
                        (Function1) onChange,
                        (Function1) onSelect,
                        (Function1) state,
                        (Function0) onRetry,
                        (Function1) content,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = (Object) this.receiver;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onAction = this.onAction;
                Object onRetry = this.onRetry;
                Object onChange = this.onChange;
                Object state = this.state;
                Function content = this.content;
                Object onSelect = this.onSelect;
                int i = this.changedFlags | 1;
                // Same slot layout as case 0; only the receiver type, RepairViewModel, and the
                // callee differ.
                RepairListComposableKt.RepairListComposable(
                        (RepairViewModel) receiver,
                        (Function0) onBack,
                        (Function0) onClick,
                        (Function0) onDismiss,
                        (Function1) onAction,
                        (Function1) onChange,
                        (Function1) onSelect,
                        (Function1) state,
                        (Function0) onRetry,
                        (Function1) content,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;

            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = (Object) this.receiver;
                Object onAction = this.onAction;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onRetry = this.onRetry;
                Object onChange = this.onChange;
                Object onSelect = this.onSelect;
                Object state = this.state;
                Function content = this.content;
                int i = this.changedFlags | 1;
                // Reads the slots in the kind 2 constructor's order: the NavController from
                // onAction goes second, followed by the eight Function0 callbacks.
                OptionsComposableKt.OptionsComposable(
                        (OptionsViewModel) receiver,
                        (NavController) onAction,
                        (Function0) onBack,
                        (Function0) onClick,
                        (Function0) onDismiss,
                        (Function0) onRetry,
                        (Function0) onChange,
                        (Function0) onSelect,
                        (Function0) state,
                        (Function0) content,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = (Object) this.receiver;
                Object state = this.state;
                Object onAction = this.onAction;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object content = this.content;
                Object onChange = this.onChange;
                Object onDismiss = this.onDismiss;
                Object onRetry = this.onRetry;
                Object onSelect = this.onSelect;

                int i = this.changedFlags | 1;

                // content is cast to Function2 and passed sixth, between the Function0 from
                // onClick and the Function1 from onChange, matching the kind 3 constructor's
                // layout.
                NativeRegisterStepThreeComposableKt.NativeRegisterStepThreeComposable(
                        (ColumnScope) receiver,
                        (NativeRegisterViewState) state,
                        (Function1) onAction,
                        (Function0) onBack,
                        (Function0) onClick,
                        (Function2) content,
                        (Function1) onChange,
                        (Function0) onDismiss,
                        (Function0) onRetry,
                        (Function1) onSelect,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = (Object) this.receiver;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onAction = this.onAction;
                Object onRetry = this.onRetry;
                Object onChange = this.onChange;
                Object state = this.state;
                Function content = this.content;
                Object onSelect = this.onSelect;
                int i = this.changedFlags | 1;
                // Cases 4 and 5 read the generic constructor's slot layout and differ only in the
                // receiver's view model type and the callee.
                AssessmentBffComposableKt.AssessmentBffComposable(
                        (DistantRepairAssessmentBffViewModel) receiver,
                        (Function0) onBack,
                        (Function0) onClick,
                        (Function0) onDismiss,
                        (Function1) onAction,
                        (Function0) onRetry,
                        (Function1) onChange,
                        (Function0) state,
                        (Function0) content,
                        (Function1) onSelect,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = (Object) this.receiver;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onAction = this.onAction;
                Object onRetry = this.onRetry;
                Object onChange = this.onChange;
                Object state = this.state;
                Function content = this.content;
                Object onSelect = this.onSelect;
                int i = this.changedFlags | 1;
                AssessmentComposableKt.AssessmentComposable(
                        (DistantRepairAssessmentViewModel) receiver,
                        (Function0) onBack,
                        (Function0) onClick,
                        (Function0) onDismiss,
                        (Function1) onAction,
                        (Function0) onRetry,
                        (Function1) onChange,
                        (Function0) state,
                        (Function0) content,
                        (Function1) onSelect,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;
            }
            case 6: {
                Composer compose = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = this.receiver;
                Object onAction = this.onAction;
                Object onChange = this.onChange;
                Object onSelect = this.onSelect;
                Object state = this.state;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onRetry = this.onRetry;
                // content is cast to Function0 as soon as it is read, so kind 6 needs a
                // no-argument callback in that slot.
                Function content = (Function0) this.content;
                int flags = this.changedFlags | 1;


                // Unlike the other cases, this one returns the callee's result directly instead of
                // Unit.INSTANCE.
                return ServicesScreenKt.updateNeedHelpSection(
                        (String) receiver,
                        (String) onAction,
                        (String) onChange,
                        (String) onSelect,
                        (String) state,
                        (Function0) onBack,
                        (Function0) onClick,
                        (Function0) onDismiss,
                        (Function0) onRetry,
                        (Function0) content,
                        compose,
                        RecomposeScopeImplKt.updateChangedFlags(flags));
            }
            case 7: {
                Composer compose = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = (Object) this.receiver;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onRetry = this.onRetry;
                Object onAction = this.onAction;
                Object onChange = this.onChange;
                Object onSelect = this.onSelect;
                Object state = this.state;
                Function content = this.content;
                Object onBack = this.onBack;
                int flags = this.changedFlags | 1;

                // The List comes from onRetry and the two models from onClick and onDismiss, the
                // same slots the kind 7 constructor filled.
                DistantRepairProductComponentKt.DistantRepairProductCard(
                        (StepState) receiver,
                        (DistantRepairContactMethod) onClick,
                        (Step3StateUIModel) onDismiss,
                        (List) onRetry,
                        (Function1) onAction,
                        (Function1) onChange,
                        (Function1) onSelect,
                        (Function1) state,
                        (Function1) content,
                        (Function0) onBack,
                        compose,
                        RecomposeScopeImplKt.updateChangedFlags(flags));

                return Unit.INSTANCE;
            }
            // Taken for kind 8 and for any value not handled above; the casts fit only what the
            // kind 8 constructor stored.
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                Object receiver = (Object) this.receiver;
                Object onBack = this.onBack;
                Object onClick = this.onClick;
                Object onDismiss = this.onDismiss;
                Object onRetry = this.onRetry;
                Object onSelect = this.onSelect;
                Object onAction = this.onAction;
                Object state = this.state;
                Object onChange = this.onChange;
                Function content = this.content;
                int i = this.changedFlags | 1;

                // Arguments go out in the kind 8 constructor's order: the two Strings and the
                // SharedFlow from onBack, onClick and onDismiss, then the Function2, Function1 and
                // Function3 callbacks.
                TheLookTelneTixDetailScreenKt.TheLookTelneTixDetailScreen(
                        (TheLookTelneTixViewState) receiver,
                        (String) onBack,
                        (String) onClick,
                        (SharedFlow) onDismiss,
                        (Function2) onRetry,
                        (Function2) onSelect,
                        (Function1) onAction,
                        (Function2) state,
                        (Function1) onChange,
                        (Function3) content,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;
            }
        }

    }
}
