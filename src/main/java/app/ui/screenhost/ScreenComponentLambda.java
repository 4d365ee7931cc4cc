/*
 * Captures the arguments for one of eight screen-level composables and replays them when invoked
 * as a Function2 with a Composer. The constructors store a variant number and fill eight untyped
 * slots, whose names fit only some variants: onBack holds a SizeGuideUiModel in variant 7, and
 * onEvent a String description. invoke() casts each slot back and calls the matching composable,
 * passing only the changed mask, since none of these calls takes a defaults mask. Variants 0 and 4
 * return their helper's result and pass the raw mask; the rest set bit 0 through
 * updateChangedFlags and return Unit.INSTANCE.
 */
package app.ui.screenhost;

import androidx.compose.material3.SheetValue;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator;
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentReceiveComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState;
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaComposableKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormComposableKt;
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.SizeGuideBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixComposableKt;
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixViewState;
import com.lanteren.android.presentation.screen.portal.components.PortalSliderScreenKt;
import com.lanteren.android.presentation.screen.portal.models.PortalViewState;
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState;
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenComponentLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    /**
     * Slots reused across variants. In variant 0, state, value, onEvent and onClick all hold
     * Strings; in variant 2, value holds a List and onEvent an AddressUiModel.
     */
    public final Object subject;
    public final Object state;
    public final Object value;
    public final Object onEvent;
    public final Object onClick;
    /**
     * onDismiss and onNavigate are typed Function, and every case casts them to a callback of some
     * arity. onBack is an Object, so it can hold the SizeGuideUiModel of variant 7.
     */
    public final Function onDismiss;
    public final Object onBack;
    public final Function onNavigate;
    /**
     * The caller's changed mask. There is no defaults field.
     */
    public final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 0 has no typed constructor and must be built with the general one.
                // updateComposable takes the mask first and the Composer second, the reverse of
                // the other calls, and its result is returned as is.
                return GenericBottomSheet.updateComposable(
                        this.changed,
                        composer,
                        (GenericBottomSheet) this.subject,
                        (String) this.state,
                        (String) this.value,
                        (String) this.onEvent,
                        (String) this.onClick,
                        (Function0) this.onDismiss,
                        (Function0) this.onBack,
                        (Function0) this.onNavigate);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // In variant 1, onNavigate is a Function1 and is passed before onBack, which is a
                // Function0.
                SydaViaComposableKt.SydaViaComposable(
                        (SydaViaViewModel) this.subject,
                        (PermissionsViewModel) this.state,
                        (ValmeFenNavigator) this.value,
                        (Function1) this.onEvent,
                        (Function1) this.onClick,
                        (Function0) this.onDismiss,
                        (Function1) this.onNavigate,
                        (Function0) this.onBack,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 2 also has no typed constructor. onClick, onDismiss, onBack and
                // onNavigate must all hold a Function1 here, or these casts throw
                // ClassCastException.
                AssessmentReceiveComponentKt.AssessmentReceiveCard(
                        (InAppDispatch) this.subject,
                        (StepState) this.state,
                        (List) this.value,
                        (AddressUiModel) this.onEvent,
                        (Function1) this.onClick,
                        (Function1) this.onDismiss,
                        (Function1) this.onBack,
                        (Function1) this.onNavigate,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 3 passes the Function3 content lambda from value, followed by its
                // callbacks in the order onDismiss, onBack, onEvent, onNavigate, onClick.
                WellaNixComposableKt.WellaNixComposable(
                        (WellaNixViewState) this.subject,
                        (ContactUsUiModel) this.state,
                        (Function3) this.value,
                        (Function0) this.onDismiss,
                        (Function0) this.onBack,
                        (Function1) this.onEvent,
                        (Function0) this.onNavigate,
                        (Function0) this.onClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 4 passes the raw changed mask and returns the helper's result. onClick
                // holds a Function2 here.
                return CatalogStoreModeKt.renderInBottomSheetNavigation(
                        (StoreModeViewModel) this.subject,
                        (StoreModeViewState) this.state,
                        (SheetValue) this.value,
                        (Function1) this.onEvent,
                        (Function0) this.onDismiss,
                        (Function2) this.onClick,
                        (Function1) this.onNavigate,
                        (Function0) this.onBack,
                        composer,
                        this.changed);
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // In variant 5 the value slot holds a Function1 callback, not a data item.
                PortalSliderScreenKt.PortalSliderScreen(
                        (PortalViewState) this.subject,
                        (SnackbarHostState) this.state,
                        (Function0) this.onDismiss,
                        (Function1) this.value,
                        (Function1) this.onEvent,
                        (Function0) this.onBack,
                        (Function0) this.onNavigate,
                        (Function0) this.onClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // In variant 6 onEvent is a Function0 and onClick a Function1, the opposite
                // arities to those variant 5 uses for the same slots.
                OsaLocationFormComposableKt.OsaLocationFormComposable(
                        (OsaLocationFormViewModel) this.subject,
                        (OsaReasonsFormViewModel) this.state,
                        (Function0) this.onDismiss,
                        (Function0) this.onBack,
                        (Function0) this.onNavigate,
                        (Function1) this.value,
                        (Function0) this.onEvent,
                        (Function1) this.onClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The default case serves variant 7: the size guide model comes from onBack and
                // the product background from onClick. Any variant number outside 0 to 6 also
                // reaches this case.
                SizeGuideBottomSheetContentKt.SizeGuideBottomSheetContent_BHv_oo8(
                        (InAppDispatch) this.subject,
                        (String) this.state,
                        (String) this.value,
                        (String) this.onEvent,
                        (ProductBackground) this.onClick,
                        (SizeGuideUiModel) this.onBack,
                        (Function0) this.onDismiss,
                        (Function2) this.onNavigate,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor that takes the variant explicitly. It is the only way shown to build
     * variants 0 and 2, and the slot types it receives must match what that variant's case casts.
     * Its Function onBack is stored in the Object field.
     */
    public ScreenComponentLambda(Object subject, Object state, Object value, Object onEvent, Object onClick, Function onDismiss, Function onBack, Function onNavigate, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.state = state;
        this.value = value;
        this.onEvent = onEvent;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.changed = changed;
    }

    /**
     * Typed constructor for variant 4. Its parameter order follows renderInBottomSheetNavigation.
     */
    public ScreenComponentLambda(StoreModeViewModel storeModeViewModel, StoreModeViewState storeModeViewState, SheetValue sheetValue, Function1 onEvent, Function0 onDismiss, Function2 onClick, Function1 onNavigate, Function0 onBack, int changed) {
        this.variant = 4;
        this.subject = storeModeViewModel;
        this.state = storeModeViewState;
        this.value = sheetValue;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.changed = changed;
    }

    /**
     * Builds variant 3. The Function3 content lambda is stored in value.
     */
    public ScreenComponentLambda(WellaNixViewState wellaNixViewState, ContactUsUiModel contactUsUiModel, Function3 content, Function0 onDismiss, Function0 onBack, Function1 onEvent, Function0 onNavigate, Function0 onClick, int changed) {
        this.variant = 3;
        this.subject = wellaNixViewState;
        this.state = contactUsUiModel;
        this.value = content;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.onNavigate = onNavigate;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Variant 7 stores data, not callbacks, in onEvent, onClick and onBack; only onDismiss and
     * onNavigate hold callbacks.
     */
    public ScreenComponentLambda(InAppDispatch inAppDispatch, String title, String subtitle, String description, ProductBackground productBackground, SizeGuideUiModel sizeGuideUiModel, Function0 onDismiss, Function2 onNavigate, int changed) {
        this.variant = 7;
        this.subject = inAppDispatch;
        this.state = title;
        this.value = subtitle;
        this.onEvent = description;
        this.onClick = productBackground;
        this.onBack = sizeGuideUiModel;
        this.onDismiss = onDismiss;
        this.onNavigate = onNavigate;
        this.changed = changed;
    }

    /**
     * Builds variant 1. The three leading arguments are the two view models and the
     * ValmeFenNavigator, stored in subject, state and value.
     */
    public ScreenComponentLambda(SydaViaViewModel sydaViaViewModel, PermissionsViewModel permissionsViewModel, ValmeFenNavigator valmeFenNavigator, Function1 onEvent, Function1 onClick, Function0 onDismiss, Function1 onNavigate, Function0 onBack, int changed) {
        this.variant = 1;
        this.subject = sydaViaViewModel;
        this.state = permissionsViewModel;
        this.value = valmeFenNavigator;
        this.onEvent = onEvent;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.changed = changed;
    }

    /**
     * This constructor and the variant 6 one below both take nine parameters. Their first two
     * parameter types differ, and that difference picks the overload.
     */
    public ScreenComponentLambda(PortalViewState portalViewState, SnackbarHostState snackbarHostState, Function0 onDismiss, Function1 onValue, Function1 onEvent, Function0 onBack, Function0 onNavigate, Function0 onClick, int changed) {
        this.variant = 5;
        this.subject = portalViewState;
        this.state = snackbarHostState;
        this.onDismiss = onDismiss;
        this.value = onValue;
        this.onEvent = onEvent;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Builds variant 6. Its Function1 onValue goes into value and its Function0 onEvent into
     * onEvent.
     */
    public ScreenComponentLambda(OsaLocationFormViewModel osaLocationFormViewModel, OsaReasonsFormViewModel osaReasonsFormViewModel, Function0 onDismiss, Function0 onBack, Function0 onNavigate, Function1 onValue, Function0 onEvent, Function1 onClick, int changed) {
        this.variant = 6;
        this.subject = osaLocationFormViewModel;
        this.state = osaReasonsFormViewModel;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.value = onValue;
        this.onEvent = onEvent;
        this.onClick = onClick;
        this.changed = changed;
    }
}
