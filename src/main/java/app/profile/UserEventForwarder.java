/*
 * Adapts an EventListener callback to one of three static handlers on UserViewModel, picked by the
 * selector given at construction, passing the stored view model along with the event type and
 * result data.
 */
package app.profile;

import com.paypal.pyplcheckout.common.events.EventListener;
import com.paypal.pyplcheckout.common.events.EventType;
import com.paypal.pyplcheckout.common.events.ResultData;
import com.paypal.pyplcheckout.ui.feature.userprofile.viewModel.UserViewModel;

public final class UserEventForwarder implements EventListener {
    public final UserViewModel viewModel;
    public final int selector;

    public UserEventForwarder(UserViewModel userViewModel, int i) {
        this.selector = i;
        this.viewModel = userViewModel;
    }

    @Override
    public final void onEvent(EventType eventType, ResultData resultData) {
        // Selector 0 goes to i9, 1 to k9, and every other value, including negatives, to j9;
        // nothing is returned, so the handler alone decides what the event does.
        switch (this.selector) {
            case 0:
                UserViewModel.i9(this.viewModel, eventType, resultData);
                return;
            case 1:
                UserViewModel.k9(this.viewModel, eventType, resultData);
                return;
            default:
                UserViewModel.j9(this.viewModel, eventType, resultData);
        }
    }
}
