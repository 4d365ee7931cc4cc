/*
 * Forwards a request key and result Bundle to the RepairConfirmAddressFragment address-result
 * handler chosen by variant, returning that handler's result.
 */
package app.lambdas2;

import android.os.Bundle;

import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressFragment;

import kotlin.jvm.functions.Function2;

public final class RepairConfirmAddressHandler implements Function2 {
    public final int variant;
    public final RepairConfirmAddressFragment fragment;

    public RepairConfirmAddressHandler(RepairConfirmAddressFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object requestKeyObject, Object bundleObject) {
        int variant = this.variant;
        String requestKey = (String) requestKeyObject;
        Bundle bundle = (Bundle) bundleObject;
        RepairConfirmAddressFragment repairConfirmAddressFragment = this.fragment;
        // Variant 0 is the shipping result and any other value billing.
        // RepairConfirmAddressBffHandler numbers these the other way round, so check which class a
        // listener is built with.
        switch (variant) {
            case 0:
                return RepairConfirmAddressFragment.onShippingAddressResult(repairConfirmAddressFragment, requestKey, bundle);
            default:
                return RepairConfirmAddressFragment.onBillingAddressResult(repairConfirmAddressFragment, requestKey, bundle);
        }
    }
}
