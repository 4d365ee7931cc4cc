/*
 * Observes LiveData values for the PayPal add-card fragment, and the kind set at construction says
 * which value type it expects. Kind 0 treats each value as an AddCardNavigation and passes it to
 * the fragment's static p method. Any other kind treats it as an AddCardAlertViewState and passes
 * it to q.
 */
package app.payment.addcard;

import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.ui.feature.addcard.view.fragment.PYPLAddCardFragment;
import com.paypal.pyplcheckout.ui.feature.addcard.viewmodel.AddCardAlertViewState;
import com.paypal.pyplcheckout.ui.feature.addcard.viewmodel.AddCardNavigation;

public final class AddCardObserver implements Observer {
    public final PYPLAddCardFragment fragment;
    public final int kind;

    public AddCardObserver(final PYPLAddCardFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // A value of the wrong type for this observer's kind throws ClassCastException at the
        // cast, before the fragment is called.
        switch (this.kind) {
            case 0: {
                final PYPLAddCardFragment fragment = this.fragment;
                final AddCardNavigation navigation = (AddCardNavigation) o;
                PYPLAddCardFragment.p(fragment, navigation);
                return;
            }
            default: {
                final PYPLAddCardFragment fragment = this.fragment;
                final AddCardAlertViewState alertViewState = (AddCardAlertViewState) o;
                PYPLAddCardFragment.q(fragment, alertViewState);
            }
        }
    }
}
