/*
 * Retrofit endpoint declarations for signing in with a request body that returns a SignInResponse,
 * and for fetching a device's authorization as a raw body, with the device id placed in the path.
 */
package com.telberia.cloud.webAPIWrapper.webAPI;

import com.telberia.cloud.model.StudioSignInRequest;
import com.telberia.cloud.model.SignInResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthApi {

    @POST("/auth/signin")
    Call<SignInResponse> signIn(@Body StudioSignInRequest deviceLoginRequest);

    @GET("/device/{deviceId}/authorization")
    Call<ResponseBody> getDeviceAuthorization(@Path("deviceId") String deviceId);

}
