package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

/**
 * Empty subclass that fixes the response type to SelraTiaModeResponse.
 */
final class SelraTiaModeRequestBuilder extends Factory.Builder<RequestTask.Response<SelraTiaModeResponse>> {
    public SelraTiaModeRequestBuilder() {}
}
