/*
 * Checks one domain's init reply and pairs it with that domain, so later consumers know which
 * domain answered.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.BaseResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import io.reactivex.functions.Function;

import java.util.Objects;

public final class InitResponseMapper implements Function {

    public final SdkInitHandler.DomainRequest request;

    public InitResponseMapper(SdkInitHandler.DomainRequest request) {
        this.request = request;
    }

    @Override
    public final Object apply(Object obj) {

        RequestTask.Response response = (RequestTask.Response) obj;
        String domain = request.domain;
        // Only codes below 400 are inspected. For example, a 200 reply whose status is not OK
        // throws StatusErrorException and fails the Single, while a 404 reply is passed on
        // unchecked.
        if (response.getResponseCode() < 400) {
            // A result of another type fails here with ClassCastException, and a null result fails
            // on the next line with NullPointerException.
            BaseResponse result = (InitResponse) response.getResult();
            Objects.requireNonNull(result);
            Log.println(3, "SDKInitHandler", "[InitRequest][init] got response. domain=" + domain + ", response=" + result.getContent());
            if (result.getStatus() != NetworkManager.ResponseStatus.OK) {
                throw new NetworkManager.StatusErrorException();
            }
        }

        return Pair.create(domain, response);

    }

}
