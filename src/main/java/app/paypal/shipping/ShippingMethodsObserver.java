/*
 * Relays LiveData updates into PayPalShippingMethodsInfoView through its static methods. Index 0
 * passes the new value as a List to a, and any other index passes it as ShippingMethods to b. A
 * value of the wrong type fails the cast with ClassCastException.
 */
package app.paypal.shipping;

import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.data.model.pojo.ShippingMethods;
import com.paypal.pyplcheckout.ui.feature.shipping.view.PayPalShippingMethodsInfoView;

import java.util.List;

public final class ShippingMethodsObserver implements Observer {
    /**
     * Fixed at construction; it decides which cast and which view method every onChanged call
     * uses.
     */
    public final int index;
    public final PayPalShippingMethodsInfoView view;

    public ShippingMethodsObserver(PayPalShippingMethodsInfoView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                PayPalShippingMethodsInfoView.a(this.view, (List) obj);
                return;
            default:
                PayPalShippingMethodsInfoView.b(this.view, (ShippingMethods) obj);
                return;
        }
    }
}
