/*
 * Handles a "contact us" tap in the order return/exchange flow: it first sends a tracking event
 * chosen by caseIndex, then opens the phone dialer with the contact number from the view state.
 * Case 0 sends the selection-step event, case 1 the variation-step event, and any other value the
 * review-step event. The dialing step is the same in every case. The number is read from viewState
 * when invoke runs, not when the handler is built, so it follows the latest state.
 */
package app.callbacks4;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.State;

import com.lanteren.android.presentation.extensions.ActivityExtKt;
import com.lanteren.android.presentation.extensions.ContextExtKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactUsActionHandler implements Function0 {

    /**
     * Picks the tracking event in invoke. It is set once in the constructor: 0 and 1 have their
     * own cases, and every other value, including negatives, falls to the default branch.
     */
    public final int caseIndex;

    public final Context context;

    public final State viewState;

    public final OrderReturnOrExchangeViewModel viewModel;

    public ContactUsActionHandler(OrderReturnOrExchangeViewModel viewModel, Context context, State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.context = context;
        this.viewState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.trackOrder(OrderTrackingUiModel.ContactUsFromSelectionClick.INSTANCE);
                // findActivity can return null, as the check below allows. In that case no dialer
                // opens, but the tracking call above has already run.
                AppCompatActivity appCompatActivityFindActivity = ContextExtKt.findActivity(this.context);
                if (appCompatActivityFindActivity != null) {
                    ActivityExtKt.openDialer(appCompatActivityFindActivity, ((OrderReturnOrExchangeViewState) this.viewState.getValue()).getContactUsPhoneNumber());
                }
                return Unit.INSTANCE;
            case 1:
                this.viewModel.trackOrder(OrderTrackingUiModel.ContactUsFromVariationClick.INSTANCE);
                AppCompatActivity appCompatActivityFindActivity2 = ContextExtKt.findActivity(this.context);
                if (appCompatActivityFindActivity2 != null) {
                    ActivityExtKt.openDialer(appCompatActivityFindActivity2, ((OrderReturnOrExchangeViewState) this.viewState.getValue()).getContactUsPhoneNumber());
                }
                return Unit.INSTANCE;
            // Any caseIndex other than 0 or 1 ends up here, so an unexpected index still tracks
            // and dials, as the review-step variant.
            default:
                this.viewModel.trackOrder(OrderTrackingUiModel.ContactUsFromReviewClick.INSTANCE);
                AppCompatActivity appCompatActivityFindActivity3 = ContextExtKt.findActivity(this.context);
                if (appCompatActivityFindActivity3 != null) {
                    ActivityExtKt.openDialer(appCompatActivityFindActivity3, ((OrderReturnOrExchangeViewState) this.viewState.getValue()).getContactUsPhoneNumber());
                }
                return Unit.INSTANCE;
        }
    }
}
