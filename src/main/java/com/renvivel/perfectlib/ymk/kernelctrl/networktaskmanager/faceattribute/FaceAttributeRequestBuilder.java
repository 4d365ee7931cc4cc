/*
 * Empty subclass of the network-cache factory builder that fixes its result type to a request
 * response carrying FaceAttributeResponse.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

final class FaceAttributeRequestBuilder extends Factory.Builder<RequestTask.Response<FaceAttributeResponse>> {
    public FaceAttributeRequestBuilder() {}
}
