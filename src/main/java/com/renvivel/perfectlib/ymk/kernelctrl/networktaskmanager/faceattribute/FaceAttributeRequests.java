/*
 * Creates the face-attribute request by pairing a settings request provider with a Gson converter,
 * then passing both to the typed builder. The builder's build call returns the request as an
 * RxJava SingleDefer.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute;

import app.network.request.AppSettingRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

public abstract class FaceAttributeRequests {
    public static io.reactivex.internal.operators.single.SingleDefer createFaceAttributeRequest() {
        // The integer given to AppSettingRequestProvider is the only input that differs from the
        // makeup (6) and SelraTia (7, 8) requests. The type token keeps FaceAttributeResponse as
        // the converter's target despite generic erasure.
        return new FaceAttributeRequestBuilder().build(new RequestTask.Builder<>(new HttpRequestProviderAppender(new AppSettingRequestProvider(5)), new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new FaceAttributeTypeToken())));
    }
}
