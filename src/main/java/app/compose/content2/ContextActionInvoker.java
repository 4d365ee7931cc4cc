/*
 * Wraps three context-driven actions as a no-argument callback, chosen by caseIndex. A value of 0
 * contacts customer service with the phone number from a BeautyVtoViewState, and 1 opens the
 * environmental characteristics page from a ServicesViewState. Any other value opens the dialer
 * with the contact number from an OrderReturnOrExchangeViewState. The State's value is read at
 * call time, not at construction, so each call sees the latest state.
 */
package app.compose.content2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.State;

import com.lanteren.android.presentation.extensions.ActivityExtKt;
import com.lanteren.android.presentation.extensions.ContextExtKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.pdp.PdpAddToCartCommonKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState;
import com.lanteren.android.presentation.screen.services.components.ServicesComposableKtKt;
import com.lanteren.android.presentation.screen.services.models.ServicesUrls;
import com.lanteren.android.presentation.screen.services.models.ServicesViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextActionInvoker implements Function0 {
    public final Context context;
    /**
     * Its value type must match the branch chosen by caseIndex; a mismatched pairing fails with
     * ClassCastException on invoke.
     */
    public final State viewState;

    public final int caseIndex;

    public ContextActionInvoker(Context context, State viewState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
        case 0:
            AppCompatActivity beautyActivity = ContextExtKt.findActivity(this.context);
            // When no activity is found the action does nothing, and the state value is not read
            // at all.
            if (beautyActivity != null) {
                PdpAddToCartCommonKt.contactCustomerService(beautyActivity,
                        ((BeautyVtoViewState) this.viewState.getValue()).getCustomerServicePhoneNumber());
            }
            return Unit.INSTANCE;

        case 1:
            ServicesViewState state = (ServicesViewState) this.viewState.getValue();

            ServicesUrls urls = state.getServicesUrls();
            String url = null;
            if (urls != null) {
                url = urls.getEnvironmentalCharacteristicsUrl();
            }
            Context ctx = this.context;
            // Called even when servicesUrls is null, in which case url is null.
            ServicesComposableKtKt.openWebViewPage(ctx, url);
            return Unit.INSTANCE;

        default:
            AppCompatActivity activity = ContextExtKt.findActivity(this.context);
            if (activity != null) {
                // Read only after an activity is found, so without an activity this cast never
                // runs.
                OrderReturnOrExchangeViewState customerServiceState =
                    (OrderReturnOrExchangeViewState) this.viewState.getValue();
                String phoneNumber = customerServiceState.getContactUsPhoneNumber();
                ActivityExtKt.openDialer(activity, phoneNumber);
            }
            return Unit.INSTANCE;
        }
    }
}
