/*
 * Runs the OsaContactFormScreen composable again with twenty-three captured arguments and three
 * changed-flag words. The constructor only stores values. invoke casts its first argument to
 * Composer and unboxes then discards the second. It calls OsaContactFormScreen with the captured
 * values in constructor order, followed by the Composer and the three flag words, and always
 * returns Unit.
 */
package te;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormScreenKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState;
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OsaContactFormScreenComposable implements Function2 {
    public final OsaContactFormViewState formState;
    public final OsaReasonsFormViewState reasonsState;
    public final SnackbarHostState snackbarHostState;
    public final LVModalBottomSheetState sheetState;
    public final OsaContactFormBottomSheetScreen sheetScreen;
    public final Function0 onNavigateBack;
    public final Function0 onClose;
    public final Function0 onRetry;
    public final Function0 onCreateAccount;
    public final Function0 onManageAppointment;
    public final Function0 onCancelAppointment;
    /**
     * The callbacks come in four arities, Function0 up to Function3. This class only carries them,
     * and the screen decides which values each one receives.
     */
    public final Function1 onFormChanged;
    public final Function2 onValidate;
    public final Function0 onSubmit;
    public final Function0 onOpenReasons;
    public final Function0 onDismissSheet;
    public final Function0 onSnackbarAction;
    public final Function0 onBottomSheetAction;
    public final Function3 onReasonSelected;
    public final Function1 onTrackingEvent;
    public final Function0 onClearError;
    public final Function1 onEmailChanged;
    public final Function1 onPhoneChanged;
    /**
     * Compose packs change bits for a limited number of parameters into each int, so this call
     * needs three words. Only the first one gets bit 0 before it is forwarded.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Parameter order equals OsaContactFormScreen's parameter order. Many arguments are Function0
     * values of the same type, so swapping two still compiles but attaches the wrong handler, and
     * the error shows up only at runtime.
     */
    public OsaContactFormScreenComposable(OsaContactFormViewState osaContactFormViewState, OsaReasonsFormViewState osaReasonsFormViewState, SnackbarHostState snackbarHostState, LVModalBottomSheetState lVModalBottomSheetState, OsaContactFormBottomSheetScreen osaContactFormBottomSheetScreen, Function0 onNavigateBack, Function0 onClose, Function0 onRetry, Function0 onCreateAccount, Function0 onManageAppointment, Function0 onCancelAppointment, Function1 onFormChanged, Function2 onValidate, Function0 onSubmit, Function0 onOpenReasons, Function0 onDismissSheet, Function0 onSnackbarAction, Function0 onBottomSheetAction, Function3 onReasonSelected, Function1 onTrackingEvent, Function0 onClearError, Function1 onEmailChanged, Function1 onPhoneChanged, int changedFlags, int changedFlags1, int changedFlags2) {
        this.formState = osaContactFormViewState;
        this.reasonsState = osaReasonsFormViewState;
        this.snackbarHostState = snackbarHostState;
        this.sheetState = lVModalBottomSheetState;
        this.sheetScreen = osaContactFormBottomSheetScreen;
        this.onNavigateBack = onNavigateBack;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onCreateAccount = onCreateAccount;
        this.onManageAppointment = onManageAppointment;
        this.onCancelAppointment = onCancelAppointment;
        this.onFormChanged = onFormChanged;
        this.onValidate = onValidate;
        this.onSubmit = onSubmit;
        this.onOpenReasons = onOpenReasons;
        this.onDismissSheet = onDismissSheet;
        this.onSnackbarAction = onSnackbarAction;
        this.onBottomSheetAction = onBottomSheetAction;
        this.onReasonSelected = onReasonSelected;
        this.onTrackingEvent = onTrackingEvent;
        this.onClearError = onClearError;
        this.onEmailChanged = onEmailChanged;
        this.onPhoneChanged = onPhoneChanged;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Unboxing the Integer still throws on null or on another type, even though its value is
        // never used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is ORed only into the first word, e.g. 4 becomes 5, which forces the call to run.
        // The other two words pass through updateChangedFlags alone. Unlike the bottom-sheet
        // layout wrapper, no defaults word is passed.
        OsaContactFormScreenKt.OsaContactFormScreen(this.formState, this.reasonsState, this.snackbarHostState, this.sheetState, this.sheetScreen, this.onNavigateBack, this.onClose, this.onRetry, this.onCreateAccount, this.onManageAppointment, this.onCancelAppointment, this.onFormChanged, this.onValidate, this.onSubmit, this.onOpenReasons, this.onDismissSheet, this.onSnackbarAction, this.onBottomSheetAction, this.onReasonSelected, this.onTrackingEvent, this.onClearError, this.onEmailChanged, this.onPhoneChanged, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
