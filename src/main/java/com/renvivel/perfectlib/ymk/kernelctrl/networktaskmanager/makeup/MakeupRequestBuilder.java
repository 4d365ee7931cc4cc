/*
 * Empty subclass of the network-cache factory builder that fixes its result type to a request
 * response carrying MakeupResponse.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

final class MakeupRequestBuilder extends Factory.Builder<RequestTask.Response<MakeupResponse>> {
    public MakeupRequestBuilder() {}
}
