/*
 * Holds the arguments for one of four screen composables and makes the call when Compose invokes
 * it: the native register screen, two assessment screens or an OSA location form. One constructor
 * fixes variant 0 and one fixes variant 3. A third takes the variant from its last argument and
 * stores the layout used by both assessment screens. The fields are shared slots whose runtime
 * type depends on the variant, so invoke casts each one back per branch. Each branch also
 * normalises three changed masks before forwarding everything.
 */
package app.compose3;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterScreenKt;
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBffScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentScreenKtKt;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormScreenKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState;
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenComposableLambda implements Function2 {
    // 0: native register, 1: assessment (BFF), 2: assessment, 3: OSA location form
    public final int variant;
    /**
     * Holds a NativeRegisterViewState, AssessmentBffViewState, AssessmentViewState or
     * OsaLocationFormViewState, depending on the variant. It is typed Object so one slot serves
     * all four, and each branch casts it.
     */
    public final Object viewState;
    /**
     * Passed to every screen. It is the second argument for the register and assessment screens
     * but the eighth for the OSA form.
     */
    public final SnackbarHostState snackbarHostState;
    /**
     * Holds the bottom-sheet screen value for variants 0 and 3 and a CoroutineScope for variants 1
     * and 2.
     */
    public final Object screenOrScope;
    public final Function1 firstHandler;
    public final Function0 firstAction;
    /**
     * Holds a PagerState for variant 0 and a Function0 for the other variants.
     */
    public final Object pagerStateOrAction;
    public final LVModalBottomSheetState sheetState;
    /**
     * Holds a Function3 for variant 0, a ContactUsUiModel for the assessment variants and a
     * Function0 for the OSA form.
     */
    public final Object contentOrModel;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function0 secondAction;
    /**
     * Holds a Function1 for variants 0 to 2 and an OsaReasonsFormViewState for variant 3.
     */
    public final Object handlerOrReasonsState;
    /**
     * Declared as Function because it holds a Function1 for variants 0 to 2 and a Function2 for
     * variant 3; secondCallback follows the same pattern.
     */
    public final Function firstCallback;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function secondCallback;
    /**
     * Holds a Function1 for variants 0 to 2 and a Function0 for variant 3.
     */
    public final Function thirdCallback;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    /**
     * Holds a Function1 for variant 0, a NavHostController for the assessment variants and a
     * Function0 for the OSA form.
     */
    public final Object controllerOrCallback;
    /**
     * The first of three changed masks forwarded to the target screen. Only this one gets bit 0
     * set before normalising; changedFlags1 and changedFlags2 are only passed through
     * updateChangedFlags.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Fixes variant 0. Its parameters appear in the same order NativeRegisterScreen takes them, so
     * invoke forwards the fields without reordering.
     */
    public ScreenComposableLambda(NativeRegisterViewState nativeRegisterViewState, SnackbarHostState snackbarHostState, NativeRegisterBottomSheetScreen nativeRegisterBottomSheetScreen, Function1 firstHandler, Function0 firstAction, PagerState pagerState, LVModalBottomSheetState lVModalBottomSheetState, Function3 contentOrModel, Function1 secondHandler, Function1 thirdHandler, Function0 secondAction, Function1 handlerOrReasonsState, Function1 firstCallback, Function0 thirdAction, Function0 fourthAction, Function1 secondCallback, Function1 thirdCallback, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function1 controllerOrCallback, int changedFlags, int changedFlags1, int changedFlags2) {
        this.variant = 0;
        this.viewState = nativeRegisterViewState;
        this.snackbarHostState = snackbarHostState;
        this.screenOrScope = nativeRegisterBottomSheetScreen;
        this.firstHandler = firstHandler;
        this.firstAction = firstAction;
        this.pagerStateOrAction = pagerState;
        this.sheetState = lVModalBottomSheetState;
        this.contentOrModel = contentOrModel;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.secondAction = secondAction;
        this.handlerOrReasonsState = handlerOrReasonsState;
        this.firstCallback = firstCallback;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.controllerOrCallback = controllerOrCallback;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Stores the field layout both assessment screens read, with the variant supplied last. The
     * casts in invoke only match the values stored here when variant is 1 or 2. With variant 0,
     * for example, the CoroutineScope in screenOrScope would be cast to the bottom-sheet screen
     * type and fail.
     */
    public ScreenComposableLambda(Object viewState, SnackbarHostState snackbarHostState, CoroutineScope coroutineScope, NavHostController navHostController, Function1 firstHandler, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function1 secondHandler, Function1 thirdHandler, Function1 handlerOrReasonsState, Function1 firstCallback, Function0 sixthAction, Function1 secondCallback, Function0 seventhAction, Function0 function08, ContactUsUiModel contactUsUiModel, Function1 thirdCallback, LVModalBottomSheetState lVModalBottomSheetState, int changedFlags, int changedFlags1, int changedFlags2, int variant) {
        this.variant = variant;
        this.viewState = viewState;
        this.snackbarHostState = snackbarHostState;
        this.screenOrScope = coroutineScope;
        // The navigation controller goes into controllerOrCallback, the slot that holds a
        // Function1 for variant 0.
        this.controllerOrCallback = navHostController;
        this.firstHandler = firstHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.handlerOrReasonsState = handlerOrReasonsState;
        this.firstCallback = firstCallback;
        this.sixthAction = sixthAction;
        this.secondCallback = secondCallback;
        this.seventhAction = seventhAction;
        // The extra Function0 is kept in pagerStateOrAction and the contact model in
        // contentOrModel, which are the PagerState and Function3 slots for variant 0.
        this.pagerStateOrAction = function08;
        this.contentOrModel = contactUsUiModel;
        this.thirdCallback = thirdCallback;
        this.sheetState = lVModalBottomSheetState;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the Number mask, delegates to the typed invoke and returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming mask i is not used; every branch forwards the masks stored at construction
     * instead.
     */
    public final void invoke(Composer composer, int i) {
        // Variants 0, 1 and 2 have their own branches; any other value, including values set
        // through the shared constructor, renders the OSA form.
        switch (this.variant) {
            case 0:
                NativeRegisterViewState nativeRegisterViewState = (NativeRegisterViewState) this.viewState;
                SnackbarHostState snackbarHostState = this.snackbarHostState;
                NativeRegisterBottomSheetScreen nativeRegisterBottomSheetScreen = (NativeRegisterBottomSheetScreen) this.screenOrScope;
                Function1 function1 = this.firstHandler;
                Function0 function0 = this.firstAction;
                PagerState pagerState = (PagerState) this.pagerStateOrAction;
                LVModalBottomSheetState lVModalBottomSheetState = this.sheetState;
                Function3 function3 = (Function3) this.contentOrModel;
                Function1 function12 = this.secondHandler;
                Function1 function13 = this.thirdHandler;
                Function0 function02 = this.secondAction;
                Function1 function14 = (Function1) this.handlerOrReasonsState;
                Function1 function15 = (Function1) this.firstCallback;
                Function0 function03 = this.thirdAction;
                Function0 function04 = this.fourthAction;
                Function1 function16 = (Function1) this.secondCallback;
                Function1 function17 = (Function1) this.thirdCallback;
                Function0 function05 = this.fifthAction;
                Function0 function18 = this.sixthAction;
                Function0 function19 = this.seventhAction;
                Function1 function110 = (Function1) this.controllerOrCallback;
                // Example: a stored changedFlags of 6 becomes 6 | 1 = 7 before normalising, while
                // the other two masks keep their stored bits.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                NativeRegisterScreenKt.NativeRegisterScreen(nativeRegisterViewState, snackbarHostState, nativeRegisterBottomSheetScreen, function1, function0, pagerState, lVModalBottomSheetState, function3, function12, function13, function02, function14, function15, function03, function04, function16, function17, function05, function18, function19, function110, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
                break;
            case 1:
                Object obj = this.viewState;
                SnackbarHostState snackbarHostState2 = this.snackbarHostState;
                CoroutineScope coroutineScope = (CoroutineScope) this.screenOrScope;
                NavHostController navHostController = (NavHostController) this.controllerOrCallback;
                Function1 function111 = this.firstHandler;
                Function0 function06 = this.firstAction;
                Function0 function07 = this.secondAction;
                // thirdAction is read as Object and cast back to Function0 at the call site, so
                // the value passed is the same field either way.
                Object obj2 = this.thirdAction;
                Function0 function08 = this.fourthAction;
                Function0 function09 = this.fifthAction;
                Function1 function112 = this.secondHandler;
                Function1 function113 = this.thirdHandler;
                Function1 function114 = (Function1) this.handlerOrReasonsState;
                Object obj3 = this.firstCallback;
                Function0 function010 = this.sixthAction;
                Function1 function011 = (Function1) this.secondCallback;
                Function0 function012 = this.seventhAction;
                Function0 function029 = (Function0) this.pagerStateOrAction;
                ContactUsUiModel contactUsUiModel = (ContactUsUiModel) this.contentOrModel;
                Function1 function121 = (Function1) this.thirdCallback;
                LVModalBottomSheetState lVModalBottomSheetState2 = this.sheetState;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // This is the only place the view state is cast to AssessmentBffViewState, so a
                // variant-1 instance built with an AssessmentViewState fails with
                // ClassCastException here.
                AssessmentBffScreenKt.AssessmentBffScreen((AssessmentBffViewState) obj, snackbarHostState2, coroutineScope, navHostController, function111, function06, function07, (Function0) obj2, function08, function09, function112, function113, function114, (Function1) obj3, function010, function011, function012, function029, contactUsUiModel, function121, lVModalBottomSheetState2, composer, updateChangedFlags4, updateChangedFlags5, updateChangedFlags6);
                break;
            case 2:
                Object obj4 = this.viewState;
                SnackbarHostState snackbarHostState3 = this.snackbarHostState;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.screenOrScope;
                NavHostController navHostController2 = (NavHostController) this.controllerOrCallback;
                Function1 function115 = this.firstHandler;
                Function0 function013 = this.firstAction;
                Function0 function014 = this.secondAction;
                Object obj5 = this.thirdAction;
                Function0 function015 = this.fourthAction;
                Object obj6 = this.fifthAction;
                Function1 function116 = this.secondHandler;
                Function1 function117 = this.thirdHandler;
                Function1 function118 = (Function1) this.handlerOrReasonsState;
                Object obj7 = this.firstCallback;
                Function0 function016 = this.sixthAction;
                Function1 function017 = (Function1) this.secondCallback;
                Function0 function018 = this.seventhAction;
                Function0 function030 = (Function0) this.pagerStateOrAction;
                ContactUsUiModel contactUsUiModel2 = (ContactUsUiModel) this.contentOrModel;
                Function1 function122 = (Function1) this.thirdCallback;
                LVModalBottomSheetState lVModalBottomSheetState3 = this.sheetState;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // This branch differs from the previous one only in its view-state cast and target
                // composable. Keep the two argument lists in step whenever either screen's
                // signature changes.
                AssessmentScreenKtKt.AssessmentScreen((AssessmentViewState) obj4, snackbarHostState3, coroutineScope2, navHostController2, function115, function013, function014, (Function0) obj5, function015, (Function0) obj6, function116, function117, function118, (Function1) obj7, function016, function017, function018, function030, contactUsUiModel2, function122, lVModalBottomSheetState3, composer, updateChangedFlags7, updateChangedFlags8, updateChangedFlags9);
                break;
            default:
                OsaLocationFormViewState osaLocationFormViewState = (OsaLocationFormViewState) this.viewState;
                LVModalBottomSheetState lVModalBottomSheetState4 = this.sheetState;
                OsaLocationFormBottomSheetScreen osaLocationFormBottomSheetScreen = (OsaLocationFormBottomSheetScreen) this.screenOrScope;
                Function1 function119 = this.firstHandler;
                Function0 function019 = this.firstAction;
                Function0 function020 = this.secondAction;
                // In this branch handlerOrReasonsState carries the reasons form state, not a
                // handler.
                OsaReasonsFormViewState osaReasonsFormViewState = (OsaReasonsFormViewState) this.handlerOrReasonsState;
                SnackbarHostState snackbarHostState4 = this.snackbarHostState;
                Function0 function021 = this.thirdAction;
                Function0 function022 = this.fourthAction;
                // firstCallback and secondCallback are cast to Function2 here, unlike the
                // Function1 values read in the other branches.
                Function2 function23 = (Function2) this.firstCallback;
                Function2 function24 = (Function2) this.secondCallback;
                Function0 function023 = this.fifthAction;
                Function1 function120 = this.secondHandler;
                Function0 function024 = this.sixthAction;
                Function0 function025 = this.seventhAction;
                Function0 function026 = (Function0) this.thirdCallback;
                Function1 function123 = this.thirdHandler;
                // controllerOrCallback, pagerStateOrAction and contentOrModel all hold Function0
                // actions in this variant and are passed in that order.
                Function0 function027 = (Function0) this.controllerOrCallback;
                Function0 function028 = (Function0) this.pagerStateOrAction;
                Function0 function031 = (Function0) this.contentOrModel;
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // The OSA form takes the sheet state second and the snackbar state eighth, unlike
                // the other screens, and receives the arguments in the same order as its
                // constructor.
                OsaLocationFormScreenKt.OsaLocationFormScreen(osaLocationFormViewState, lVModalBottomSheetState4, osaLocationFormBottomSheetScreen, function119, function019, function020, osaReasonsFormViewState, snackbarHostState4, function021, function022, function23, function24, function023, function120, function024, function025, function026, function123, function027, function028, function031, composer, updateChangedFlags10, updateChangedFlags11, updateChangedFlags12);
                break;
        }
    }

    /**
     * Fixes variant 3. Its parameter order matches OsaLocationFormScreen, and its Function0 values
     * fill slots that hold other types in the remaining variants.
     */
    public ScreenComposableLambda(OsaLocationFormViewState osaLocationFormViewState, LVModalBottomSheetState lVModalBottomSheetState, OsaLocationFormBottomSheetScreen osaLocationFormBottomSheetScreen, Function1 firstHandler, Function0 firstAction, Function0 secondAction, OsaReasonsFormViewState osaReasonsFormViewState, SnackbarHostState snackbarHostState, Function0 thirdAction, Function0 fourthAction, Function2 firstCallback, Function2 secondCallback, Function0 fifthAction, Function1 secondHandler, Function0 sixthAction, Function0 seventhAction, Function0 thirdCallback, Function1 thirdHandler, Function0 controllerOrCallback, Function0 pagerStateOrAction, Function0 contentOrModel, int changedFlags, int changedFlags1, int changedFlags2) {
        this.variant = 3;
        this.viewState = osaLocationFormViewState;
        this.sheetState = lVModalBottomSheetState;
        this.screenOrScope = osaLocationFormBottomSheetScreen;
        this.firstHandler = firstHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.handlerOrReasonsState = osaReasonsFormViewState;
        this.snackbarHostState = snackbarHostState;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.fifthAction = fifthAction;
        this.secondHandler = secondHandler;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.thirdCallback = thirdCallback;
        this.thirdHandler = thirdHandler;
        this.controllerOrCallback = controllerOrCallback;
        this.pagerStateOrAction = pagerStateOrAction;
        this.contentOrModel = contentOrModel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }
}
