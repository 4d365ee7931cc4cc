/*
 * Reads one value from the current State and hands it to onResult, with caseIndex choosing both
 * the expected state type and the value. Case 0 passes the logged-in flag from a
 * BeautyVtoViewState, 1 and 3 pass the selected shipping address id, 2 and 4 pass the care service
 * transaction id, and any other value passes the cart's gift option from a NativeCartViewState.
 * Cases 1 and 2 read an AssessmentBffViewState, while 3 and 4 read an AssessmentViewState. The
 * state is read each time invoke runs, so the callback gets the value current at that moment.
 */
package app.compose.content2;

import androidx.compose.runtime.State;

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel;
import com.lanteren.android.presentation.screen.cart.models.CartUiModel;
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel;
import com.lanteren.foundation.model.domain.model.cart.GiftOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueInvoker implements Function0 {
    public final Function1 onResult;
    /**
     * The value type must match caseIndex as described for each branch; a mismatch throws
     * ClassCastException when invoke casts it.
     */
    public final State viewState;

    public final int caseIndex;

    public StateValueInvoker(Function1 onResult, State viewState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onResult = onResult;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {

        case 0:
            BeautyVtoViewState state = (BeautyVtoViewState) this.viewState.getValue();
            // The Boolean is passed as is, so onResult may receive null if the field holds null.
            Boolean isUserLoggedIn = state.isUserLoggedIn; // field: isUserLoggedIn
            Function1 cb = this.onResult;
            cb.invoke(isUserLoggedIn);
            return Unit.INSTANCE;

        case 1:
            AssessmentBffViewState bffState = (AssessmentBffViewState) this.viewState.getValue();
            AddressUiModel selectedAddress = bffState.getSelectedShippingAddress();
            String addressId;
            if (selectedAddress != null) {
                addressId = selectedAddress.getAddressId();
            } else {
                addressId = null;
            }
            // Both a missing address and a missing id collapse to the empty string, so onResult
            // never receives null in this branch.
            if (addressId == null) {
                addressId = "";
            }
            Function1 callback = this.onResult;
            callback.invoke(addressId);
            return Unit.INSTANCE;

        case 2:
            AssessmentBffViewState careState = (AssessmentBffViewState) this.viewState.getValue();
            CareServiceDetailUiModel careService = careState.getCareService();
            String transactionId;
            if (careService != null) {
                transactionId = careService.getTransactionId_pTGV5N0();
            } else {
                transactionId = null;
            }
            // Unlike the address cases, a missing care service or id is passed on as null rather
            // than replaced by a default.
            CareServiceTransactionIdUiModel transactionModel = transactionId != null
                    ? new CareServiceTransactionIdUiModel(transactionId) : null;
            Function1 careCallback = this.onResult;
            careCallback.invoke(transactionModel);
            return Unit.INSTANCE;

        case 3:
            AssessmentViewState repairsState = (AssessmentViewState) this.viewState.getValue();
            AddressUiModel selectedAddress2 = repairsState.getSelectedShippingAddress();
            String addressId2;
            if (selectedAddress2 != null) {
                addressId2 = selectedAddress2.getAddressId();
            } else {
                addressId2 = null;
            }
            if (addressId2 == null) {
                addressId2 = "";
            }
            Function1 callback2 = this.onResult;
            callback2.invoke(addressId2);
            return Unit.INSTANCE;

        case 4:
            AssessmentViewState assessmentState = (AssessmentViewState) this.viewState.getValue();
            // This CareServiceDetailUiModel is the repairs.models class, distinct from the
            // repairs.models.bff class read in case 2. Both expose getTransactionId_pTGV5N0 and
            // feed the same CareServiceTransactionIdUiModel.
            com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel assessment =
                assessmentState.getAssessment();
            String transactionId2;
            if (assessment != null) {
                transactionId2 = assessment.getTransactionId_pTGV5N0();
            } else {
                transactionId2 = null;
            }
            CareServiceTransactionIdUiModel transactionModel2 = transactionId2 != null
                    ? new CareServiceTransactionIdUiModel(transactionId2) : null;
            Function1 assessmentCallback = this.onResult;
            assessmentCallback.invoke(transactionModel2);
            return Unit.INSTANCE;

        default:
            // A null cart passes null to onResult; otherwise the gift option is passed as returned
            // by getGiftOption.
            CartUiModel cart = ((NativeCartViewState) this.viewState.getValue()).getCart();
            GiftOption giftOption = null;
            if (cart != null) {
                giftOption = cart.getGiftOption();
            }
            Function1 cartCallback = this.onResult;
            cartCallback.invoke(giftOption);
            return Unit.INSTANCE;
        }
    }
}
