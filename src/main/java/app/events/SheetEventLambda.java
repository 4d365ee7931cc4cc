/*
 * Runs one bottom-sheet action: closing the sheet and sending one fixed singleton event to a
 * callback, with the integer kind choosing which event. Kind 0 sends its event before calling
 * onDismiss. Every other kind calls onDismiss first and then sends its event. Any kind outside 0
 * to 7 takes the default branch. The result is always Unit.INSTANCE.
 */
package app.events;

import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel;
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel;
import com.lanteren.android.presentation.screen.cart.models.PaymentOption;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBottomSheetScreen;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListBottomSheetScreen;
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetEventLambda implements Function0 {
    /**
     * Chooses the branch in invoke. Values 2 and 3 send the same event. Any value other than 0 to
     * 7, negatives included, sends PdpBottomSheetType.TermsAndConditions.
     */
    public final int kind;
    public final Function0 onDismiss;
    public final Function1 onEvent;

    /**
     * Always sets kind to 0, so instances built here send OnSendCodeAgainEvent. It takes onEvent
     * before onDismiss, the opposite of the three-argument constructor, so callers must match the
     * order of the overload they use.
     */
    public SheetEventLambda(Function1 onEvent, Function0 onDismiss) {
        this.kind = 0;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
    }

    public SheetEventLambda(int kind, Function0 onDismiss, Function1 onEvent) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            // This is the only branch that calls onEvent before onDismiss, so the event handler
            // runs while the sheet has not yet been dismissed.
            case 0:
                ForgetPasswordTrackingUiModel.OnSendCodeAgainEvent event = ForgetPasswordTrackingUiModel.OnSendCodeAgainEvent.INSTANCE;
                onEvent.invoke(event);
                onDismiss.invoke();
                unit = Unit.INSTANCE;
                break;
            case 1:
                onDismiss.invoke();
                NativeRegisterTrackingUiModel.OnResendCodeActivateAccountEvent event2 = NativeRegisterTrackingUiModel.OnResendCodeActivateAccountEvent.INSTANCE;
                onEvent.invoke(event2);
                unit = Unit.INSTANCE;
                break;
            case 2:
                onDismiss.invoke();
                AssessmentBottomSheetScreen.AssessmentBottomSheetExpertContact bottomSheetExpertContact = AssessmentBottomSheetScreen.AssessmentBottomSheetExpertContact.INSTANCE;
                onEvent.invoke(bottomSheetExpertContact);
                unit = Unit.INSTANCE;
                break;
            // This case matches case 2 exactly, so mapping either kind value gives the same
            // result.
            case 3:
                onDismiss.invoke();
                AssessmentBottomSheetScreen.AssessmentBottomSheetExpertContact expertContactSheet = AssessmentBottomSheetScreen.AssessmentBottomSheetExpertContact.INSTANCE;
                onEvent.invoke(expertContactSheet);
                unit = Unit.INSTANCE;
                break;
            case 4:
                onDismiss.invoke();
                PaymentOption.ClassicCheckout classicCheckout = PaymentOption.ClassicCheckout.INSTANCE;
                onEvent.invoke(classicCheckout);
                unit = Unit.INSTANCE;
                break;
            case 5:
                onDismiss.invoke();
                OsaLocationFormBottomSheetScreen.OsaFormCalendarBottomSheet osaFormCalendarBottomSheet = OsaLocationFormBottomSheetScreen.OsaFormCalendarBottomSheet.INSTANCE;
                onEvent.invoke(osaFormCalendarBottomSheet);
                unit = Unit.INSTANCE;
                break;
            case 6:
                onDismiss.invoke();
                OsaListBottomSheetScreen.BottomSheetPrepare bottomSheetPrepare = OsaListBottomSheetScreen.BottomSheetPrepare.INSTANCE;
                onEvent.invoke(bottomSheetPrepare);
                unit = Unit.INSTANCE;
                break;
            case 7:
                onDismiss.invoke();
                PdpBottomSheetType.FindInStore findInStore = PdpBottomSheetType.FindInStore.INSTANCE;
                onEvent.invoke(findInStore);
                unit = Unit.INSTANCE;
                break;
            // Catches every unlisted kind, so a new kind value added without its own case sends
            // TermsAndConditions rather than failing.
            default:
                onDismiss.invoke();
                PdpBottomSheetType.TermsAndConditions termsAndConditions = PdpBottomSheetType.TermsAndConditions.INSTANCE;
                onEvent.invoke(termsAndConditions);
                unit = Unit.INSTANCE;
                break;
        }

        return unit;
    }
}
