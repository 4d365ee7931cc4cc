/*
 * Captures every argument of DistantRepairFormScreen so that invoking it with a Composer calls
 * that screen again with the same values: the navigation controller, view state, snackbar host,
 * coroutine scope, contact model, bottom sheet state, twenty-one callbacks and three flag ints.
 * The constructor fills final fields and invoke only reads them, so each instance reruns the
 * screen with exactly the arguments it was built from. The two are linked by position: invoke
 * passes the stored values in the constructor's parameter order, then the Composer, then the three
 * flag ints after normalizing them.
 */
package app.cyletra.lambdas2;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormScreenKt;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Integer that invoke receives is unboxed and ignored. The stored recomposeFlags,
 * recomposeFlags2 and recomposeFlags3 decide the flags passed on.
 */
public final class DistantRepairFormScreenLambda implements Function2 {
    /**
     * Held as an untyped Function3 and handed over as the thirteenth argument, between
     * onPhotoAdded and onAddressChanged.
     */
    public final Function3 contentBuilder;
    public final Function1 onAddressChanged;
    public final Function1 onPhoneChanged;
    public final Function1 onEmailChanged;
    public final Function1 onFieldChanged;
    public final Function1 onSelectionChanged;
    public final Function1 onErrorDismiss;

    public final Function0 onBack;
    public final Function0 onSubmit;
    public final Function0 onContactClick;
    public final Function1 onDateSelected;
    public final Function1 onPhotoAdded;
    public final Function0 onHelpClick;
    public final Function0 onSuccessDismiss;
    public final Function0 onRetry;
    public final Function0 onPrivacyClick;
    public final Function0 onTermsClick;
    public final Function0 onConfirmClick;
    public final Function0 onCancelClick;
    public final Function0 onCompleted;
    public final NavHostController navHostController;
    public final SnackbarHostState snackbarHostState;
    public final CoroutineScope coroutineScope;
    public final ContactUsUiModel contactUsUiModel;
    public final LVModalBottomSheetState bottomSheetState;
    public final Function1 onContactMethodSelected;
    public final DistantRepairFormViewState repairFormViewState;
    /**
     * Of the three flag ints, only this one has bit 0 set by invoke before it is normalized.
     */
    public final int recomposeFlags;
    public final int recomposeFlags2;
    public final int recomposeFlags3;

    /**
     * Many parameters share a type, so swapping two Function0 or Function1 arguments still
     * compiles. The assignments below, not the parameter names, decide which field each value
     * reaches, and invoke relies on them to pass values back in the constructor's order.
     */
    public DistantRepairFormScreenLambda(NavHostController navHostController, DistantRepairFormViewState repairFormViewState, SnackbarHostState snackbarHostState, CoroutineScope coroutineScope, ContactUsUiModel contactUsUiModel, LVModalBottomSheetState bottomSheetState, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function1 function13, Function3 function14, Function1 function15, Function1 function16, Function1 function17, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function1 function18, Function0 function09, Function0 function010, Function1 function19, Function1 function110, Function0 function011, int i, int i2, int i3) {
        this.navHostController = navHostController;
        this.repairFormViewState = repairFormViewState;
        this.snackbarHostState = snackbarHostState;
        this.coroutineScope = coroutineScope;
        this.contactUsUiModel = contactUsUiModel;
        this.bottomSheetState = bottomSheetState;
        this.onBack = function0;
        this.onSubmit = function02;
        this.onContactClick = function03;
        this.onContactMethodSelected = function1;
        this.onDateSelected = function12;
        this.onPhotoAdded = function13;
        this.contentBuilder = function14;
        this.onAddressChanged = function15;
        this.onPhoneChanged = function16;
        this.onEmailChanged = function17;
        this.onHelpClick = function04;
        this.onSuccessDismiss = function05;
        this.onRetry = function06;
        this.onPrivacyClick = function07;
        this.onTermsClick = function08;
        this.onFieldChanged = function18;
        this.onConfirmClick = function09;
        this.onCancelClick = function010;
        this.onSelectionChanged = function19;
        this.onErrorDismiss = function110;
        this.onCompleted = function011;
        this.recomposeFlags = i;
        this.recomposeFlags2 = i2;
        this.recomposeFlags3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer. The following
        // unboxing throws if the second argument is null or not an Integer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before normalizing. For example, a stored 4 is passed as
        // updateChangedFlags(5), while a stored 5 stays 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
        NavHostController navHostController = this.navHostController;
        DistantRepairFormViewState repairFormViewState = this.repairFormViewState;
        SnackbarHostState snackbarHostState = this.snackbarHostState;
        CoroutineScope coroutineScope = this.coroutineScope;
        ContactUsUiModel contactUsUiModel = this.contactUsUiModel;
        LVModalBottomSheetState bottomSheetState = this.bottomSheetState;
        Function0 function0 = this.onBack;
        Function0 function02 = this.onSubmit;
        Function0 function03 = this.onContactClick;
        Function1 function1 = this.onContactMethodSelected;
        Function1 function12 = this.onDateSelected;
        Function1 function13 = this.onPhotoAdded;
        Function3 function14 = this.contentBuilder;
        Function1 function15 = this.onAddressChanged;
        Function1 function16 = this.onPhoneChanged;
        Function1 function17 = this.onEmailChanged;
        Function0 function04 = this.onHelpClick;
        Function0 function05 = this.onSuccessDismiss;
        Function0 function06 = this.onRetry;
        Function0 function07 = this.onPrivacyClick;
        Function0 function08 = this.onTermsClick;
        Function1 function18 = this.onFieldChanged;
        Function0 function09 = this.onConfirmClick;
        Function0 function010 = this.onCancelClick;
        Function1 function19 = this.onSelectionChanged;
        Function1 function110 = this.onErrorDismiss;
        Function0 function011 = this.onCompleted;
        // recomposeFlags2 and recomposeFlags3 go through updateChangedFlags exactly as stored,
        // without the bit 0 change.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags2);
        // The three flag values follow the Composer in the order they were stored. Whatever the
        // screen call returns is discarded, and Unit is returned instead.
        DistantRepairFormScreenKt.DistantRepairFormScreen(navHostController, repairFormViewState, snackbarHostState, coroutineScope, contactUsUiModel, bottomSheetState, function0, function02, function03, function1, function12, function13, function14, function15, function16, function17, function04, function05, function06, function07, function08, function18, function09, function010, function19, function110, function011, composer, updateChangedFlags, updateChangedFlags2, RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags3));
        return Unit.INSTANCE;
    }
}
