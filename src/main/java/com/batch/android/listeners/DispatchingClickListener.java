/*
 * Dispatches a view click to one of four static handlers chosen by kind, forwarding four stored
 * objects cast to that handler's parameter types. The typed constructor always sets kind 1 for the
 * continue-button handler; the generic one takes any kind.
 */
package com.batch.android.listeners;

import android.view.View;

import com.batch.android.listeners.a_2;
import com.paypal.pyplcheckout.instrumentation.constants.PEnums;
import com.paypal.pyplcheckout.ui.feature.addressbook.view.adapters.AddressBookAdapter;
import com.paypal.pyplcheckout.ui.feature.addressbook.view.adapters.ShippingAdapter;
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalContinueButton;

import kotlin.jvm.functions.Function0;

public final class DispatchingClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Stores the values in the order PayPalContinueButton.d reads them: first, second, third,
     * fourth.
     */
    public DispatchingClickListener(PEnums.TransitionName transitionName, String stateName, String abandonedWalletType, Function0 click) {
        this.kind = 1;
        this.first = transitionName;
        this.second = stateName;
        this.third = abandonedWalletType;
        this.fourth = click;
    }

    /**
     * Second and third are filled crosswise, and kinds 0, 2 and the default read first, third,
     * second, fourth, so arguments (a, b, c, d, k) reach those handlers as a, b, c, d.
     */
    public DispatchingClickListener(Object object, Object object2, Object object3, Object object4, int i) {
        this.kind = i;
        this.first = object;
        this.third = object2;
        this.second = object3;
        this.fourth = object4;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object obj = this.first;
        // Every kind other than 0, 1 and 2 goes to the shipping handler.
        switch(i) {
            case 0:
                a_2.c((a_2)obj, (com.batch.android.g0.c_2.g_2)this.third, (String)this.second, (com.batch.android.f0.a_2)this.fourth, v);
                return;
            case 1:
                PayPalContinueButton.d((PEnums.TransitionName)obj, (String)this.second, (String)this.third, (Function0)this.fourth, v);
                return;
            case 2:
                AddressBookAdapter.ItemViewHolder.a((AddressBookAdapter)obj, (AddressBookAdapter.AddressBookAdapterClickListener)this.third, (AddressBookAdapter)this.second, (AddressBookAdapter.ItemViewHolder)this.fourth, v);
                return;
            default:
                ShippingAdapter.ItemViewHolder.a((ShippingAdapter.ShippingAdapterClickListener)obj, (ShippingAdapter)this.third, (ShippingAdapter.ItemViewHolder)this.second, (ShippingAdapter.CountryAdapterClickListener)this.fourth, v);
                return;
        }
    }
}
