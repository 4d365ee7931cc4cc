/*
 * Two-argument listener that receives a request key and a Bundle and forwards both to the
 * fragment's billing or shipping address handler, chosen by variant.
 */
package app.lambdas2;

import android.os.Bundle;

import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressBffFragment;

import kotlin.jvm.functions.Function2;

public final class RepairConfirmAddressBffHandler implements Function2 {
    public final int variant;
    public final RepairConfirmAddressBffFragment fragment;

    public RepairConfirmAddressBffHandler(RepairConfirmAddressBffFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object requestKeyObject, Object bundleObject) {
        int variant = this.variant;
        // The casts throw ClassCastException for other types; a null passes through both casts.
        String requestKey = (String) requestKeyObject;
        Bundle bundle = (Bundle) bundleObject;
        RepairConfirmAddressBffFragment repairConfirmAddressBffFragment = this.fragment;
        // Here variant 0 is billing and any other value shipping, the reverse of
        // RepairConfirmAddressHandler.
        switch (variant) {
            case 0:
                // Returns the handler's own result rather than Unit.
                return RepairConfirmAddressBffFragment.onBillingAddressSelected(repairConfirmAddressBffFragment, requestKey, bundle);
            default:
                return RepairConfirmAddressBffFragment.onShippingAddressSelected(repairConfirmAddressBffFragment, requestKey, bundle);
        }
    }
}
